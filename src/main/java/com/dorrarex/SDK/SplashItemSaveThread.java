/*
 * Writes the manager's current splash item to the splashItem file under the SDK storage path, off
 * the calling thread. Nothing is written while the item is null.
 */
package com.dorrarex.SDK;

import android.content.Context;

final class SplashItemSaveThread extends Thread{
	
	final PreloadManager manager;
	final Context context;
	
	SplashItemSaveThread(PreloadManager manager, Context context){
		this.manager = manager;
		this.context = context;
	}
	
	@Override
	public final void run(){
		super.run();
		Logger.verbose("Dorrarex_Preload", "saveItembefore" + String.valueOf(manager.splashItem));
		String path = SdkUtils.getStoragePath(context);

        // loadSplashItem reads the same file.
        if(manager.splashItem != null) {
            Logger.verbose("Dorrarex_Preload", "saveItem" + manager.splashItem.toString());

            SdkUtils.writeObject(path + "/splashItem", manager.splashItem);
        }
	}

}
