/*
 * Declares a Binder interface to the music playback service that covers the same queue, transport,
 * metadata, repeat, shuffle, AB repeat, seek, sound-effect, notification and endpoint calls as
 * ICorePlayerService, with a few differences. changeDMR takes an address string and a String[]
 * instead of a single id. The download and playlist-check calls use different names. A block of
 * calls is added for a band-level and strength sound-effect model, along with calls for pausing,
 * genre, connection state, loading state, the current id and the notification alarm. The interface
 * holds no state, and every method declares RemoteException, so every call needs failure handling
 * on the caller's side.
 */
package com.sec.android.app.music;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Extends IInterface, so implementations must supply asBinder(). Any change to these signatures
 * must be made in every implementing class.
 */
public abstract interface ICorePlayerServiceNew extends IInterface{
    public Uri getPrevUri() throws RemoteException;

    public Uri getNextUri() throws RemoteException;

    public void resetAutoOff() throws RemoteException;

    public void setListFrom(int listType, String keyWord) throws RemoteException;

    public void open(long[] list, int position, boolean play) throws RemoteException;

    public void enqueue(long[] list, int action) throws RemoteException;

    public long[] getQueue() throws RemoteException;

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

    public long seek(long position) throws RemoteException;

    public void playSeek(long position) throws RemoteException;

    public void toggleMute() throws RemoteException;

    public void releaseAVPlayerMode() throws RemoteException;

    public boolean isAVPlayerMode() throws RemoteException;

    public void setAVPlayerVolume(int volume) throws RemoteException;

    public boolean isAvailableASF() throws RemoteException;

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
     * Unlike the two-argument form in ICorePlayerService, this form takes an int index, an address
     * string and a String[] named modelName.
     */
    public void changeDMR(int indexDMR, String ipAddress, String[] modelName) throws RemoteException;

    public String getSelectedDMSName() throws RemoteException;

    public String getSelectedDMSId() throws RemoteException;

    public String getSelectedDMRId() throws RemoteException;

    public boolean setSelectedDMSNameAndId(String dmsName, String dmsId) throws RemoteException;

    public int removeTrack(long audioId) throws RemoteException;

    public int removeTracks(int first, int last) throws RemoteException;

    public int removeTracksSelectedList(int[] selectedItemPositions) throws RemoteException;

    public boolean isInitialized() throws RemoteException;

    /**
     * Takes the same long[] list type as the queue calls and returns its outcome as a boolean.
     * isDlnaPlaylist below is a separate boolean query.
     */
    public boolean downloadDlnaContent(long[] list) throws RemoteException;

    public boolean isDlnaPlaylist() throws RemoteException;

    public void reorderQueueItem(long[] list, int srcPos) throws RemoteException;

    public boolean isPausedByTransientLossOfFocus() throws RemoteException;

    //new sound alive
    public int [] loadNewSoundAliveBandLevel() throws RemoteException;

    /**
     * Band levels pass as an int[] in both directions, through this setter and
     * loadNewSoundAliveBandLevel.
     */
    public void setNewSoundAliveBandLevel(int [] EQ) throws RemoteException;

    /**
     * Stores everything in one call: an int step, three int arrays and a boolean. The boolean,
     * AutoEQ, has no setter of its own in this interface, and its value is read back only through
     * loadNewSoundAliveAuto.
     */
    public void saveNewSoundAlivePreferences(int EQstep, int [] Strength, int [] UsePreset, int [] Drag, boolean AutoEQ) throws RemoteException;

    public int [] loadNewSoundAliveStrength() throws RemoteException;

    /**
     * Sets one strength value at a time by value and mode, while loadNewSoundAliveStrength returns
     * a whole int[].
     */
    public void setNewSoundAliveStrength(int value, int mode) throws RemoteException;

    /**
     * Returns a single int, although saveNewSoundAlivePreferences takes UsePreset as an int[].
     */
    public int loadNewSoundAliveUsePreset() throws RemoteException;

    public void setNewSoundAliveUsePreset(int user_preset) throws RemoteException;

    public int [] loadNewSoundAliveSquarePosition() throws RemoteException;

    /**
     * Takes the position as an int[] named xy. loadNewSoundAliveSquarePosition returns the same
     * type.
     */
    public void setNewSoundAliveSquarePosition(int [] xy) throws RemoteException;

    public boolean loadNewSoundAliveAuto() throws RemoteException;

    /**
     * A separate pause entry point that sits next to pause and isPausedByTransientLossOfFocus.
     */
    public void pauseIgnoreTransientLoss() throws RemoteException;

    public String getCurrentAudioGenre() throws RemoteException;

    /**
     * Like getBandLevel, this takes an int named operation and returns an int.
     */
    public int getRoundedStrength(int operation) throws RemoteException;

    public boolean isBtConnected() throws RemoteException;

    public int getBandLevel(int operation) throws RemoteException;

    public boolean needToShowLoading() throws RemoteException;

    /**
     * Returns a long id, the same type that getAudioId and getABRepeatID return.
     */
    public long getCurrentId() throws RemoteException;

    /**
     * Sits alongside showNotificationInfo and hideNotificationInfo, and like them it takes no
     * arguments and returns nothing.
     */
    public void cancelhideNotificationAlarm() throws RemoteException;

}
