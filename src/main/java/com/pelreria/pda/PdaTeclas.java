package com.pelreria.pda;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;

@SideOnly(Side.CLIENT)
public class PdaTeclas {

	@SubscribeEvent
	public void aoTeclar(InputEvent.KeyInputEvent event) {
		Minecraft mc = Minecraft.func_71410_x();
		// pdaKey is null until the binding is registered. The screen won't replace another open
		// screen.
		if (ClientProxy.pdaKey != null && ClientProxy.pdaKey.func_151468_f() && mc.field_71462_r == null && PdaCliente.ativo())
			mc.func_147108_a(new GuiPda());
	}

	/** Sair do servidor esquece a lista. */
	@SubscribeEvent
	public void aoDesconectar(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
		// Clearing the list means mail from one server never shows on the next one. PdaLogin sends
		// a fresh list on entry.
		PdaCliente.esquecer();
	}
}
