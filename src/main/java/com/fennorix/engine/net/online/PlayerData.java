/*
 * Persists the player's UUID, name, account and password through SaveDataBase, which calls
 * readData and writeData with its streams.
 */
package com.fennorix.engine.net.online;

import com.fennorix.engine.save.SaveDataBase;
import com.fennorix.platform.entry.Application;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PlayerData extends SaveDataBase {
	
	private String uuid;
	private String playerName;
	private String account = "";
	private String password = "";

	@Override
	public final boolean load() {
		
		boolean exist = super.load();
		// With no saved file, the fields take defaults and the UUID joins the device ID and the
		// record ID cast to int, so device "abc" and record 7 give "abc_7".
		if (!exist) {
			playerName = "";
			password   = "";
			account    = "";
			uuid       = Application.getDeviceId() + "_" + (int) gameContext.getGameArchiveRecordID();
		}
		return exist;
	}

	public final String getUUID() {
		return uuid;
	}

	public final String getPlayerName() {
		return playerName;
	}
	
	public final void setPlayerName(String playerName) {
		this.playerName = playerName;
		// Each name change is written to storage at once.
		save();
	}
	
	public final String getAccount() {
		return account;
	}

	public final String getPassword() {
		return password;
	}
	
	@Override
	public final void release() {
		super.release();
		uuid = playerName = account = password = null;
	}
	
	@Override
	protected final String getFileExtension() {
		return ".v0002.player";
	}
	
	@Override
	public final void readData(DataInputStream in) {
		
		try {
			// Fields are read in the same order writeData writes them; changing either the order
			// or the count breaks existing save files.
			uuid   	     = in.readUTF();
			playerName  = in.readUTF();
			account      = in.readUTF();
			password     = in.readUTF();
		}
		catch (Throwable ex) {
			// Rethrows IOException and other failures unchecked, since this method declares no
			// checked exceptions.
			throw sneakyThrow(ex);
		}
	}
	
	@Override
	public final void writeData(DataOutputStream out) {
		
		try {
			out.writeUTF(uuid);
			out.writeUTF(playerName);
			out.writeUTF(account);
			out.writeUTF(password);
		}
		catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	// Rethrows any throwable without declaring checked exceptions.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {throw (T)ex;} 
}
