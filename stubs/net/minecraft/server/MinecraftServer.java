/*
 * Keeps the last constructed server as the static instance, with its player list and command
 * handler. As a command sender it passes every permission check and prints messages without
 * formatting codes.
 */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentText;

/**
 * Substituto (stand-in) do servidor do jogo: jogadores, comandos, pasta do mundo e dono. O proprio
 * servidor manda comandos como console, com qualquer nivel.
 */
public class MinecraftServer implements ICommandSender {

    private static MinecraftServer instancia;

    private final String pasta;
    private final String dono;
    private final ServerConfigurationManager jogadores = new ServerConfigurationManager();
    private final CommandHandler comandos = new CommandHandler();
    public final List<String> conversa = new ArrayList<String>();

    public MinecraftServer(String pasta, String dono) {
        this.pasta = pasta;
        this.dono = dono;
        instancia = this;
    }

    public static MinecraftServer func_71276_C() {
        return instancia;
    }

    public ServerConfigurationManager func_71203_ab() {
        return jogadores;
    }

    public CommandHandler func_71187_D() {
        return comandos;
    }

    /** Servidor integrado (solo ou LAN)? */
    public boolean func_71264_H() {
        return false;
    }

    public String func_71214_G() {
        return dono;
    }

    public String func_71270_I() {
        return pasta;
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(ChatComponentText texto) {
        conversa.add(texto.texto);
        System.out.println("[console] " + texto.texto.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean func_70003_b(int nivel, String comando) {
        return true;
    }
}
