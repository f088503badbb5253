/*
 * Declares the calls a client makes on a music playback service across an Android Binder boundary:
 * building, reading and reordering a queue, transport control, current-track details, repeat,
 * shuffle and AB repeat, seeking, sound effect and play-speed settings, notification visibility,
 * and choosing DMS and DMR endpoints. The interface holds no state and no code, so every result
 * comes from whatever object implements it. Every method declares RemoteException, so a caller
 * must handle a failed transaction on each call. The queue travels as a long[] in both directions,
 * and playback positions travel as long values.
 */
package com.sec.android.app.music;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Extending IInterface means every implementation must also supply asBinder(). Adding, removing or
 * changing any method here breaks every class that implements this interface until it is changed
 * to match.
 */
public abstract interface ICorePlayerService extends IInterface{
    public Uri getPrevUri() throws RemoteException;

    public Uri getNextUri() throws RemoteException;

    public void resetAutoOff() throws RemoteException;

    /**
     * Pairs an int list type with a keyword string. getKeyWord and getTabFrom return the same two
     * types, a String and an int.
     */
    public void setListFrom(int listType, String keyWord) throws RemoteException;

    /**
     * Of the queue calls, only this one takes a starting index and a boolean that decides whether
     * to play.
     */
    public void open(long[] list, int position, boolean play) throws RemoteException;

    public void enqueue(long[] list, int action) throws RemoteException;

    /**
     * Returns the queue as the same long[] type that open, enqueue and reorderQueueItem send.
     */
    public long[] getQueue() throws RemoteException;

    /**
     * Moves a single entry by two int indexes. reorderQueueItem, by contrast, sends a whole long[]
     * plus one source index.
     */
    public void moveQueueItem(int from, int to) throws RemoteException;

    public void playIt(Uri uri)  throws RemoteException;

    public void refresh(boolean moveIndex, int action) throws RemoteException;

    public int getQueuePosition() throws RemoteException;

    public boolean isStop() throws RemoteException;

    public boolean isPlaying() throws RemoteException;

    public void stop() throws RemoteException;

    public void pause() throws RemoteException;

    public void play() throws RemoteException;

    public void playBottom() throws RemoteException;

    public void playTop() throws RemoteException;

    public void prev() throws RemoteException;

    public void next() throws RemoteException;

    public String getTrackName() throws RemoteException;

    public String getAlbumName() throws RemoteException;

    public long getAudioId() throws RemoteException;

    public String getArtistName() throws RemoteException;

    public String getCurrentMedia() throws RemoteException;

    public String getCurrentFilePath() throws RemoteException;

    public int getAlbumId() throws RemoteException;

    public void setRepeatMode(int repeatmode) throws RemoteException;

    public int getRepeatMode() throws RemoteException;

    public void setShuffleMode(int shufflemode) throws RemoteException;

    public int getShuffleMode() throws RemoteException;

    public int getMediaMountedCount() throws RemoteException;

    public int getAudioSessionId() throws RemoteException;

    public long duration() throws RemoteException;

    public long position() throws RemoteException;

    /**
     * Of the two seek calls, only this one returns a long. playSeek takes the same long argument
     * and returns nothing.
     */
    public long seek(long position) throws RemoteException;

    public void playSeek(long position) throws RemoteException;

    public void toggleMute() throws RemoteException;

    public void releaseAVPlayerMode() throws RemoteException;

    public boolean isAVPlayerMode() throws RemoteException;

    public void setAVPlayerVolume(int volume) throws RemoteException;

    public boolean isAvailableASF() throws RemoteException;

    /**
     * Returns an int, unlike the other AB repeat calls. Its A and B points are read back as long
     * values through getABRepeatA and getABRepeatB, the same type that seek and position use.
     */
    public int setABRepeat(long position, boolean isSetAB) throws RemoteException;

    public void setABRepeatID(long id) throws RemoteException;

    public long getABRepeatID() throws RemoteException;

    public int getABRepeatState() throws RemoteException;

    public long getABRepeatA() throws RemoteException;

    public long getABRepeatB() throws RemoteException;

    public boolean wasPlaying() throws RemoteException;

    public String getPath() throws RemoteException;

    public String getKeyWord() throws RemoteException;

    public int getTabFrom() throws RemoteException;

    /**
     * Two pairs return a Uri for the previous and next entries. Only getNext takes a flag, named
     * force.
     */
    public Uri getPrev() throws RemoteException;

    public Uri getNext(boolean force) throws RemoteException;

    public int getBufferingPercent() throws RemoteException;

    public int getIndexOfPlayList() throws RemoteException;

    public void setSoundAlive(int mode, boolean isDifferent) throws RemoteException;

    public void saveSoundAlivePreferences(String pref) throws RemoteException;

    public String loadSoundAlivePreferences() throws RemoteException;

    public void setSoundAliveUserEQ(int[] eq) throws RemoteException;

    public int[] loadSoundAliveUserEQ() throws RemoteException;

    public void setSoundAliveUserExt(int[] ext) throws RemoteException;

    public int[] loadSoundAliveUserExt() throws RemoteException;

    /**
     * Takes two int arrays at once, whereas setSoundAliveUserEQ and setSoundAliveUserExt each take
     * a single array.
     */
    public void saveSoundAliveUserPreferences(int[] eqExt, int[] priority) throws RemoteException;

    public void setPlaySpeed(float speed) throws RemoteException;

    public void savePlaySpeedPreference(String pref) throws RemoteException;

    public String loadPlaySpeedPreference() throws RemoteException;

    public int getTotalMediaCount() throws RemoteException;

    public int getQueueCount() throws RemoteException;

    public void showNotificationInfo() throws RemoteException;

    public void hideNotificationInfo() throws RemoteException;

    public boolean isExistDms() throws RemoteException;

    public boolean isAllSharePlayList() throws RemoteException;

    public void directDMC(long[] list, int index, String sourcePath) throws RemoteException;

    public int getMediaPlayerState() throws RemoteException;

    public int getNumberOfDMR() throws RemoteException;

    /**
     * Selects an endpoint by an int index together with a String id.
     */
    public void changeDMR(int indexDMR, String Id) throws RemoteException;

    public String getSelectedDMSName() throws RemoteException;

    public String getSelectedDMSId() throws RemoteException;

    public String getSelectedDMRId() throws RemoteException;

    public boolean setSelectedDMSNameAndId(String dmsName, String dmsId) throws RemoteException;

    /**
     * Each of the three removal calls returns an int: this one takes a single long audio id,
     * removeTracks takes an int range and removeTracksSelectedList takes an int array of
     * positions.
     */
    public int removeTrack(long audioId) throws RemoteException;

    public int removeTracks(int first, int last) throws RemoteException;

    public int removeTracksSelectedList(int[] selectedItemPositions) throws RemoteException;

    public boolean isInitialized() throws RemoteException;

    /**
     * Takes the same long[] list type as the queue calls and reports its outcome as a boolean.
     */
    public boolean downloadAllShareContents(long[] list) throws RemoteException;

    public void reorderQueueItem(long[] list, int srcPos) throws RemoteException;

    public boolean isPausedByTransientLossOfFocus() throws RemoteException;

}
