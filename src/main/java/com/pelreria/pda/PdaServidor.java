package com.pelreria.pda;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.FileUtils;

/**
 * E-mails do servidor. Um arquivo JSON por e-mail em config/pdacrow/pda/.
 *
 * O filtro de quem recebe um e-mail roda AQUI, no servidor: o cliente so
 * recebe os e-mails que sao para ele.
 */
public final class PdaServidor {

	public static final int MAX_EMAILS = 5000;

	/** Dias apos o fim da validade ate o arquivo ser apagado. */
	private static final int LIMPAR_DIAS = 30;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/** Acessada sob o lock da classe. */
	private static final List<Email> EMAILS = new ArrayList<>();

	private PdaServidor() {}

	private static File pasta() {
		return new File(PdaCrow.configRoot(), "pda");
	}

	/** O id vira nome de arquivo: so letras, numeros, _ e - ficam. */
	private static File arquivoDe(String id) {
		// Other characters become "_", so the id "a.b" is stored as "a_b.json".
		return new File(pasta(), id.replaceAll("[^A-Za-z0-9_-]", "_") + ".json");
	}

	/** Recarrega tudo do disco. @return quantos e-mails ficaram validos. */
	public static synchronized int carregar() {
		// The list is rebuilt from disk, so an e-mail whose file was removed disappears on reload.
		EMAILS.clear();
		// Migration runs before listing the folder, so the files it writes are loaded in this same
		// pass.
		migrarArquivoUnico();

		File[] arqs = pasta().listFiles();
		long agora = System.currentTimeMillis();
		if (arqs != null)
			for (File f : arqs) {
				if (!f.getName().endsWith(".json"))
					continue;
				try {
					Email e = GSON.fromJson(FileUtils.readFileToString(f, "UTF-8"), Email.class);
					// valido also trims and fills fields in place, so the list holds normalized
					// objects.
					if (!valido(e))
						continue;

					// validade + janela: passou, some sozinho
					if (e.validadeDias >= 0 && agora > e.criadoEm + (e.validadeDias + LIMPAR_DIAS) * 86400000L) {
						f.delete();
						continue;
					}
					EMAILS.add(e);
				} catch (Exception ex) {
					System.err.println("[PdaCrow] " + f.getName() + " ilegivel: " + ex);
				}
			}
		return EMAILS.size();
	}

	/** Versoes antigas guardavam tudo num pda.json so. */
	private static void migrarArquivoUnico() {
		File antigo = new File(PdaCrow.configRoot(), "pda.json");
		if (!antigo.isFile())
			return;
		try {
			List<Email> l = GSON.fromJson(FileUtils.readFileToString(antigo, "UTF-8"),
					new TypeToken<List<Email>>() {}.getType());
			if (l != null)
				for (Email e : l)
					if (valido(e))
						gravar(e);
			// Renaming or deleting keeps the next load from migrating again. If both fail, the
			// same files are simply rewritten.
			if (!antigo.renameTo(new File(antigo.getPath() + ".migrado")))
				antigo.delete();
			System.out.println("[PdaCrow] pda.json migrado para config/pdacrow/pda/ ("
					+ (l == null ? 0 : l.size()) + ")");
		} catch (Exception e) {
			System.err.println("[PdaCrow] pda.json antigo ilegivel: " + e);
		}
	}

	private static void gravar(Email e) {
		try {
			File f = arquivoDe(e.id);
			f.getParentFile().mkdirs();
			// The .tmp file does not end in ".json", so carregar skips a leftover one.
			File tmp = new File(f.getPath() + ".tmp");
			FileUtils.writeStringToFile(tmp, GSON.toJson(e), "UTF-8");
			if (f.exists())
				f.delete();
			// renameTo can fail depending on the platform, so the copy is the fallback.
			if (!tmp.renameTo(f))
				FileUtils.copyFile(tmp, f);
			tmp.delete();
		} catch (Exception ex) {
			System.err.println("[PdaCrow] nao gravou " + e.id + ": " + ex);
		}
	}

	/**
	 * Confere o id e, se ele for aceitavel, corta e normaliza os campos do
	 * e-mail no proprio objeto.
	 */
	static boolean valido(Email e) {
		if (e == null || e.id == null || e.id.isEmpty() || e.id.length() > 64)
			return false;

		e.titulo = corta(e.titulo, 80);
		e.texto = corta(e.texto, 4000);
		e.remetente = corta(e.remetente, 48);

		// A null or unknown destino means everyone receives the e-mail.
		if (!"permissao".equals(e.destino) && !"jogadores".equals(e.destino))
			e.destino = "todos";
		e.permissao = corta(e.permissao, 96);

		if (e.jogadores == null)
			e.jogadores = new ArrayList<>();
		if (e.jogadores.size() > 200)
			e.jogadores = new ArrayList<>(e.jogadores.subList(0, 200));

		// -1 means no expiry. Anything lower is raised to -1, and anything above is cut to 3650
		// days.
		e.validadeDias = Math.max(-1, Math.min(3650, e.validadeDias));

		e.imagem = corta(e.imagem, 300);
		e.link = corta(e.link, 300);
		e.botaoTexto = corta(e.botaoTexto, 40);
		e.botaoComando = corta(e.botaoComando, 300);
		return true;
	}

	private static String corta(String s, int max) {
		if (s == null)
			return "";
		return s.length() > max ? s.substring(0, max) : s;
	}

	/** Grava um e-mail novo ou atualizado. */
	public static synchronized boolean salvar(Email e) {
		if (!valido(e))
			return false;

		// A known id is replaced even when the list is full. Only new ids count against
		// MAX_EMAILS.
		for (int i = 0; i < EMAILS.size(); i++)
			if (EMAILS.get(i).id.equals(e.id)) {
				EMAILS.set(i, e);
				gravar(e);
				return true;
			}

		if (EMAILS.size() >= MAX_EMAILS)
			return false;
		EMAILS.add(e);
		gravar(e);
		return true;
	}

	public static synchronized void remover(String id) {
		for (int i = 0; i < EMAILS.size(); i++)
			if (EMAILS.get(i).id.equals(id)) {
				EMAILS.remove(i);
				arquivoDe(id).delete();
				return;
			}
	}

	public static synchronized List<Email> todos() {
		// The list is copied so callers can iterate outside the lock, but the Email objects are
		// shared.
		return new ArrayList<>(EMAILS);
	}

	public static synchronized String jsonTodos() {
		return GSON.toJson(EMAILS);
	}

	public static synchronized Email porId(String id) {
		for (Email e : EMAILS)
			if (e.id.equals(id))
				return e;
		return null;
	}

	public static boolean ehPara(Email e, EntityPlayerMP p) {
		if (e.vencido(System.currentTimeMillis()))
			return false;

		if ("jogadores".equals(e.destino)) {
			String nick = p.func_70005_c_();
			for (String j : e.jogadores)
				if (j != null && j.trim().equalsIgnoreCase(nick))
					return true;
			return false;
		}
		if ("permissao".equals(e.destino))
			return temPermissao(p, e.permissao);

		return true;
	}

	public static synchronized String paraJogador(EntityPlayerMP p) {
		List<Email> l = new ArrayList<>();
		for (Email e : EMAILS)
			if (ehPara(e, p))
				l.add(e);
		return GSON.toJson(l);
	}

	public static void enviar(EntityPlayerMP p) {
		PdaCrow.rede.sendTo(new PacketPdaLista(paraJogador(p)), p);
	}

	public static void enviarATodos() {
		MinecraftServer srv = MinecraftServer.func_71276_C();
		if (srv == null)
			return;
		// Each player gets their own filtered list.
		for (Object o : srv.func_71203_ab().field_72404_b)
			if (o instanceof EntityPlayerMP)
				enviar((EntityPlayerMP) o);
	}

	/** Permissao pelo Bukkit se ele responder; senao, nivel de op 2. */
	static boolean temPermissao(EntityPlayerMP p, String no) {
		// An empty node never grants access, not even to ops.
		if (no == null || no.isEmpty())
			return false;
		try {
			// Bukkit is reached by reflection so the mod runs without it. When Bukkit finds the
			// player, its answer is final. Any failure falls through to the op check.
			Class<?> bukkit = Class.forName("org.bukkit.Bukkit");
			Object bp = bukkit.getMethod("getPlayerExact", String.class).invoke(null, p.func_70005_c_());
			if (bp != null) {
				Object r = bp.getClass().getMethod("hasPermission", String.class).invoke(bp, no);
				return r instanceof Boolean && (Boolean) r;
			}
		} catch (Throwable ignorar) {}
		return p.func_70003_b(2, "");
	}
}
