/*
 * Drives the panel's real-time text from start to finish. Each test saves what the handle should
 * show, starts the service through Host, opens the panel with a broadcast and then polls the
 * handle's text while the fetch or speed thread runs on real time. setUp boots a fresh Host and
 * opens a QuoteServer whose quotes the tests set, and tearDown closes it after every test. The
 * bitcoin test opens its own TickerServer, which try-with-resources closes.
 */
package com.teltenor.smartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.RealTimeDataControlActivity;
import com.teltenor.util.QuoteFetcher;

import cn.sinajs.hq.QuoteServer;
import com.okcoin.www.TickerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowTrafficStats;

/** Conscrypt is off: the JDK's TLS, which the ticker stand-in serves with, does not start beside it. */
@RunWith(Host.HttpRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RealtimeDataTest {
    private Context app;
    private QuoteServer quotes;

    @Before
    public void setUp() throws Exception {
        Host.boot();
        app = Host.app();
        // Set here so that every test starts the service with the scroll demo turned off.
        AppPreferences.setScrollDemo(app, false);
        quotes = new QuoteServer();
    }

    @After
    public void tearDown() {
        quotes.close();
    }

    /**
     * The service must already be running so that the show broadcast reaches the panel. The frames
     * that follow run before Host.window looks the panel up.
     */
    private SlidingFrameLayout openPanel() {
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(300);
        return Host.window(SlidingFrameLayout.class);
    }

    /** Lets the fetch or the speed thread run (they use real time) until the handle shows text. */
    private static String awaitText(SlidingFrameLayout panel, String text) throws InterruptedException {
        // Polls at most 150 times with a real 20 ms sleep each time, so a text that never matches
        // costs about 3 s. The current text is returned either way, so a failing assertEquals
        // shows what was actually on the handle.
        for (int i = 0; i < 150 && !text.equals(String.valueOf(panel.realtimeText.getText())); i++) {
            Thread.sleep(20);
            Host.frames(16);
        }
        return String.valueOf(panel.realtimeText.getText());
    }

    @Test
    public void aTapOnTheHandleTextChoosesAnIndexWhoseQuoteThenShows() throws Exception {
        quotes.setQuote("int_dji", "道琼斯", "34000.12");
        Host.service();
        SlidingFrameLayout panel = openPanel();

        // Tapping the handle text must start the chooser with flag_panel_show set and must hide
        // the panel.
        panel.realtimeText.performClick();
        Intent choose = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(RealTimeDataControlActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.getBooleanExtra("flag_panel_show", false));
        Host.frames(300);
        assertFalse(panel.isPanelShowing());

        RealTimeDataControlActivity screen = Robolectric.buildActivity(RealTimeDataControlActivity.class, choose).setup().get();
        // Saved while the chooser is open, so going back shows the panel again with the newly
        // chosen quote.
        AppPreferences.setRealTimeContent(app, 6);
        screen.onBackPressed();
        Host.frames(300);
        assertTrue(panel.isPanelShowing());
        assertEquals("DJI: 34000.12", awaitText(panel, "DJI: 34000.12"));
    }

    @Test
    public void theChinaIndexFollowsTheSavedCodeAndAFailedFetchShowsNothing() throws Exception {
        quotes.setQuote("s_sh600000", "浦发银行", "10.25");
        AppPreferences.setRealTimeContent(app, 15);
        QuoteFetcher.saveStockIndex(app, "600000");
        Host.service();
        SlidingFrameLayout panel = openPanel();
        assertEquals("浦发银行 ￥10.25", awaitText(panel, "浦发银行 ￥10.25"));

        // No quote is set for this code, so the fetch after the update broadcast fails. Waiting
        // for a text that never comes runs the poll to its end, and the handle must then be empty.
        QuoteFetcher.saveStockIndex(app, "000001");
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_UPDATE_REALTIME_DATA"));
        assertEquals("", awaitText(panel, "unreachable"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aWholeBitcoinPriceShowsWholeInYuan() throws Exception {
        try (TickerServer ticker = new TickerServer()) {
            ticker.setLast("btc_cny", "3000");
            AppPreferences.setRealTimeContent(app, 2);
            Host.service();
            SlidingFrameLayout panel = openPanel();
            // Under the zh-rCN qualifier the whole price 3000 must show as ￥3000, with no decimal
            // part.
            assertEquals("BTC: ￥3000", awaitText(panel, "BTC: ￥3000"));
        }
    }

    @Test
    public void theNetworkSpeedShowsTheTrafficOfEachSecond() throws Exception {
        ShadowTrafficStats.setTotalRxBytes(1000);
        Host.service();
        SlidingFrameLayout panel = openPanel();
        // The counters change after the service has taken its first reading of 1000 received
        // bytes. The expected 3500 bytes per second is the 3000-byte receive rise plus the 500
        // sent bytes, formatted as the platform's short file size.
        ShadowTrafficStats.setTotalRxBytes(4000);
        ShadowTrafficStats.setTotalTxBytes(500);
        String speed = Formatter.formatShortFileSize(app, 3500) + "/s";
        assertEquals(speed, awaitText(panel, speed));
    }
}
