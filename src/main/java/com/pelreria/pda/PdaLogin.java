package com.pelreria.pda;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Envia a lista de e-mails ao jogador quando ele entra no servidor.
 *
 * Ao sair, o cliente esquece a lista (PdaTeclas.aoDesconectar).
 */
public class PdaLogin {

	@SubscribeEvent
	public void aoEntrar(PlayerEvent.PlayerLoggedInEvent ev) {
		// Only server-side players get a list, and the check also guards the cast.
		if (ev.player instanceof EntityPlayerMP)
			PdaServidor.enviar((EntityPlayerMP) ev.player);
	}
}
