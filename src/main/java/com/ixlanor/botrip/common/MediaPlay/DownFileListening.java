package com.ixlanor.botrip.common.MediaPlay;

/**
 * Callbacks of {@link MyMedia#downloadVoice(String)}, on the main thread.
 */
public interface DownFileListening {
    /** The download has started. */
    void StartDownFileListening();

    /** The voice file is in /BTX/Voice/ under its UtilityCommon.getVideoName name, ready to play. */
    void EndDownFileListening();
}
