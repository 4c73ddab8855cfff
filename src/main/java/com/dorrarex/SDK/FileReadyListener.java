/*
 * Told, per ad ID, that a file of the given type is ready.
 */
package com.dorrarex.SDK;

interface FileReadyListener {
    void onFileReady(String adid, ADItemType fileType, boolean downloaded);
}
