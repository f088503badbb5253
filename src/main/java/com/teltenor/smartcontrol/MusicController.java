/*
 * Binds a chosen external music player to the panel's music widgets. bindPlayer picks and
 * initializes the player and registers this object as its PlayerCallback, so track and play-state
 * changes flow back into the title, artist and play button. A self-repeating loop refreshes the
 * elapsed and remaining times and the seek bar, aligned to whole seconds, while the panel shows or
 * music plays. That loop passes from progressHandler through computeProgress to scheduleUpdate.
 * SeekProgressListener pauses it during drags. onTrackChanged and computeProgress write to the
 * title, artist, time and seek-bar views, so those must be set before a player becomes available.
 */
package com.teltenor.smartcontrol;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltenor.screens.MusicPlayerSelector;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.music.DefaultPlayerProvider;
import com.teltenor.smartcontrol.music.PlayerCallback;
import com.teltenor.smartcontrol.music.PlayerFactory;
import com.teltenor.util.BitmapUtils;
import com.teltenor.util.NoOpTracker;

import java.util.Formatter;
import java.util.Locale;

public class MusicController implements View.OnClickListener, PlayerCallback {
    /**
     * App icon of the bound player, or the fallback drawable; kept so a cover view set later still
     * gets it.
     */
    public Bitmap icon;
    private View launchView;
    private ImageView playButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private SeekBar progressBar;
    private TextView currentTime;
    private TextView remainingTime;
    private ImageView coverView;
    private TextView titleView;
    private TextView artistView;
    /**
     * With updateInterval this forms a hold window opened by onPlayingChanged; see
     * notifyPlayingState.
     */
    private long lastUpdateTime;
    private KeyguardManager keyguard;
    com.teltenor.smartcontrol.music.MusicController player;
    private long updateInterval;
    /**
     * Players with this package get a media-scan request instead of an app launch when play does
     * not start.
     */
    private final String playerPackage = "com.sds.android.ttpod";
    /**
     * Milliseconds previewed during a seek drag; -1 means show the player's real position.
     */
    long seekPosition = -1;
    /**
     * True while the seek bar is held; scheduleUpdate posts nothing then.
     */
    boolean seeking = false;
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekProgressListener(this);
    final Handler progressHandler = new MusicProgressHandler(this);
    private StringBuilder timeBuilder = new StringBuilder();
    private Formatter timeFormatter = new Formatter(this.timeBuilder, Locale.getDefault());
    private final Object[] timeArgs = new Object[5];
    Context context;
    PanelCallback callback;

    public MusicController(Context context, PanelCallback panelCallback) {
        this.context = context;
        this.callback = panelCallback;
        this.keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public void startUpdates() {
        scheduleUpdate(0L);
    }

    void scheduleUpdate(long delayMs) {
        // The loop continues only while the panel shows or music plays; once both are false it
        // stops and needs startUpdates to resume.
        if ((this.callback != null && this.callback.isPanelShowing()) || isPlaying()) {
            if (!this.seeking) {
                Message message = this.progressHandler.obtainMessage(1);
                // Clearing queued ticks first leaves exactly one pending, so repeated calls
                // reschedule rather than multiply the loop.
                this.progressHandler.removeMessages(1);
                this.progressHandler.sendMessageDelayed(message, delayMs);
            }
        }
    }

    private void notifyPlayingState() {
        // Polled state is pushed only after the hold window ends; e.g. after
        // onPlayingChanged(true, 2000) polling cannot overwrite the shown state for 2 s. With no
        // window set both fields are 0, so polling always passes.
        if (System.currentTimeMillis() - this.lastUpdateTime >= this.updateInterval && this.callback != null && this.player != null) {
            this.callback.setPlaybackState(this.player.isPlaying());
        }
    }

    @Override
    public void onPlayingChanged(boolean playing, long holdMs) {
        if (this.callback != null) {
            this.callback.setPlaybackState(playing);
            this.lastUpdateTime = System.currentTimeMillis();
            // For holdMs the reported state wins over polling.
            this.updateInterval = holdMs;
        }
    }

    @Override
    public void onTrackChanged(String label, String track, long duration, long position) {
        // Track updates are dropped unless a player is bound and available; an empty label or
        // track keeps the previous text.
        if (this.player != null && this.player.isAvailable()) {
            notifyPlayingState();
            if (!TextUtils.isEmpty(label)) {
                this.titleView.setText(label);
            }
            if (!TextUtils.isEmpty(track)) {
                this.artistView.setText(track);
            }
            // Restarts the progress loop one second out, replacing any pending tick.
            scheduleUpdate(1000L);
        }
    }

    public void bindPlayer() {
        try {
            String savedPlayer = MusicPlayerSelector.getSavedPlayer(this.context);
            // The default player package reuses the provider's instance; any other package gets a
            // new one from the factory.
            if (savedPlayer.equals(DefaultPlayerProvider.getPlayerPackage())) {
                this.player = DefaultPlayerProvider.getPlayer();
            } else {
                this.player = PlayerFactory.createPlayer(savedPlayer);
            }
            // Registers this object as the player's callback for track and play-state changes.
            this.player.initialize(this.context, this, savedPlayer);
            PackageManager packageManager = this.context.getPackageManager();
            // Any failure here lands in the catch, such as the package not being installed or its
            // icon not being a BitmapDrawable. The fallback icon is set only when a cover view
            // exists.
            this.icon = BitmapUtils.fromDrawable((BitmapDrawable) packageManager.getApplicationInfo(savedPlayer, 0).loadIcon(packageManager));
            if (this.coverView != null) {
                this.coverView.setImageBitmap(this.icon);
            }
        } catch (Exception e) {
            if (this.coverView != null) {
                this.icon = BitmapUtils.fromDrawable((BitmapDrawable) this.context.getResources().getDrawable(R.drawable.default_icon_ios));
                this.coverView.setImageBitmap(this.icon);
            }
        }
    }

    public void stopUpdates() {
        // Stops the loop before releasing the player; the player reference stays set.
        this.progressHandler.removeMessages(1);
        if (this.player != null) {
            this.player.release();
        }
    }

    public void setLaunchView(View view) {
        if (view != null) {
            this.launchView = view;
            this.launchView.setOnClickListener(this);
        }
    }

    public void setPlayButton(ImageView imageView) {
        if (imageView != null) {
            this.playButton = imageView;
            this.playButton.setOnClickListener(this);
        }
    }

    public void setPrevButton(ImageView imageView) {
        if (imageView != null) {
            this.prevButton = imageView;
            this.prevButton.setOnClickListener(this);
        }
    }

    public void setNextButton(ImageView imageView) {
        if (imageView != null) {
            this.nextButton = imageView;
            this.nextButton.setOnClickListener(this);
        }
    }

    public void setProgressBar(SeekBar seekBar) {
        if (seekBar != null) {
            this.progressBar = seekBar;
            // Progress runs 0..1000, per mille of the track.
            this.progressBar.setMax(1000);
            this.progressBar.setOnSeekBarChangeListener(this.seekListener);
        }
    }

    public void setTimeViews(TextView currentView, TextView remainingView) {
        // A null argument keeps the view already set.
        if (currentView != null) {
            this.currentTime = currentView;
        }
        if (remainingView != null) {
            this.remainingTime = remainingView;
        }
    }

    public void setCoverView(ImageView imageView) {
        if (imageView != null) {
            this.coverView = imageView;
            // Applies an icon loaded before this view arrived, so bindPlayer and this setter work
            // in either order.
            if (this.icon != null) {
                this.coverView.setImageBitmap(this.icon);
            }
        }
    }

    public void setTitleView(TextView textView) {
        if (textView != null) {
            this.titleView = textView;
            this.titleView.setOnClickListener(this);
        }
    }

    public void setArtistView(TextView textView) {
        if (textView != null) {
            this.artistView = textView;
            this.artistView.setOnClickListener(this);
        }
    }

    /**
     * Refreshes the time labels and seek bar and returns the delay in ms until the next refresh.
     * The delay is 1000 when no player is available, 10000 when duration or position is unknown
     * (-1), and otherwise the time to the next whole second.
     */
    final long computeProgress() {
        long delay;
        if (this.player == null || !this.player.isAvailable()) {
            delay = 1000;
        } else {
            notifyPlayingState();
            long duration = this.player.getDuration();
            // During a drag the preview position replaces the player's.
            long position = this.seekPosition < 0 ? this.player.getPosition() : this.seekPosition;
            if (duration == -1 || position == -1) {
                delay = 10000;
            } else {
                // E.g. a position of 12,340 ms gives 660 ms, so the next tick lands on 13 s.
                long toNextSecond = 1000 - (this.seekPosition < 0 ? position : this.seekPosition) % 1000;
                if (position >= 0 && duration > 0) {
                    this.currentTime.setText(formatTime(this.context, position / 1000));
                    // E.g. 30,000 ms into a 120,000 ms track gives 250.
                    this.progressBar.setProgress((int) ((1000 * position) / duration));
                } else {
                    // A negative position other than -1, or a zero duration, shows dashes and a
                    // full bar.
                    this.currentTime.setText("--:--");
                    this.progressBar.setProgress(1000);
                }
                if (duration > -1) {
                    // Adding 500 rounds to the nearest second: 89,600 ms left shows 90 s, 89,400
                    // ms shows 89 s.
                    this.remainingTime.setText("-" + formatTime(this.context, ((duration - position) + 500) / 1000));
                } else {
                    this.remainingTime.setText("--:--");
                }
                delay = toNextSecond;
            }
        }
        return delay;
    }

    @Override
    public void onClick(View view) {
        if (view == this.launchView) {
            try {
                Intent intent = new Intent(this.context, MusicPlayerSelector.class);
                // The new-task flag is needed because the context may not be an activity; any
                // launch failure is ignored.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
                if (this.callback != null) {
                    this.callback.dismissPanel();
                    return;
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
        if (this.player != null) {
            // If openPlayer reports true the panel closes, but the click is still handled below.
            if (this.player.openPlayer() && this.callback != null) {
                this.callback.dismissPanel();
            }
            if (this.player.isAvailable()) {
                if (view == this.prevButton) {
                    notifyPlayingState();
                    this.player.previous();
                    // On a locked, input-restricted screen one shared event is logged instead of
                    // the per-button one.
                    if (this.keyguard.inKeyguardRestrictedInputMode()) {
                        NoOpTracker.logEventWithValue(view.getContext(), "cp_screen_off_click_btn", "music");
                        return;
                    } else {
                        NoOpTracker.logEventWithValue(view.getContext(), "cp_music_pre", "music");
                        return;
                    }
                } else if (view == this.playButton) {
                    // The play button toggles: pause when playing, otherwise play and then check
                    // that playback started.
                    if (this.player.isPlaying()) {
                        notifyPlayingState();
                        this.player.pause();
                        if (this.keyguard.inKeyguardRestrictedInputMode()) {
                            NoOpTracker.logEventWithValue(view.getContext(), "cp_screen_off_click_btn", "music");
                            return;
                        } else {
                            NoOpTracker.logEvent(view.getContext(), "cp_music_pause");
                            return;
                        }
                    }
                    notifyPlayingState();
                    this.player.play();
                    if (this.keyguard.inKeyguardRestrictedInputMode()) {
                        NoOpTracker.logEventWithValue(view.getContext(), "cp_screen_off_click_btn", "music");
                    } else {
                        NoOpTracker.logEvent(view.getContext(), "cp_music_play");
                    }
                    checkPlayerStarted();
                    return;
                } else if (view == this.nextButton) {
                    this.player.next();
                    notifyPlayingState();
                    if (this.keyguard.inKeyguardRestrictedInputMode()) {
                        NoOpTracker.logEventWithValue(view.getContext(), "cp_screen_off_click_btn", "music");
                        return;
                    } else {
                        NoOpTracker.logEvent(view.getContext(), "cp_music_next");
                        return;
                    }
                }
            }
            // Reached when the player is unavailable, or for any other bound view such as title or
            // artist; the panel closes if launchPlayer reports true.
            if (com.teltenor.smartcontrol.music.MusicController.launchPlayer(this.context, this.player) && this.callback != null) {
                this.callback.dismissPanel();
            }
        }
    }

    public boolean isPlaying() {
        // False when no player is bound.
        return this.player != null && this.player.isPlaying();
    }

    /**
     * The format strings pick from the arguments by position. E.g. 3725 seconds gives
     * 1 hour, 62 total minutes, minute 2 of the hour, 3725 total seconds and second 5. One builder
     * is reused, so calls must not overlap.
     */
    public String formatTime(Context context, long seconds) {
        // Under an hour uses the short format, e.g. 3599 s is short and 3600 s is long.
        String format = context.getString(seconds < 3600 ? R.string.durationformatshort : R.string.durationformatlong);
        // The Formatter appends to the shared builder, so it is emptied first.
        this.timeBuilder.setLength(0);
        this.timeArgs[0] = Long.valueOf(seconds / 3600);
        this.timeArgs[1] = Long.valueOf(seconds / 60);
        this.timeArgs[2] = Long.valueOf((seconds / 60) % 60);
        this.timeArgs[3] = Long.valueOf(seconds);
        this.timeArgs[4] = Long.valueOf(seconds % 60);
        return this.timeFormatter.format(format, this.timeArgs).toString();
    }

    /**
     * Gives the player 3 s to start after play; if it still isn't playing, the panel closes and
     * the player app opens. For the package named in playerPackage, a media scan is requested
     * instead. Either wait runs on a new thread, so the panel stays responsive.
     */
    private void checkPlayerStarted() {
        if (this.player.getPackageName().equals(this.playerPackage)) {
            new Thread(new MusicScanTask(this)).start();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                awaitPlayback();
            }
        }).start();
    }

    private void awaitPlayback() {
        try {
            // Runs on a worker thread; any exception, including interruption of the sleep, ends
            // the check silently.
            Thread.sleep(3000L);
            if (!this.player.isPlaying()) {
                if (this.callback != null) {
                    this.callback.dismissPanel();
                }
                com.teltenor.smartcontrol.music.MusicController.launchPackage(this.context, this.player.getPackageName());
            }
        } catch (Exception e) {
        }
    }
}
