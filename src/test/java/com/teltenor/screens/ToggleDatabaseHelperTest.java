package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltenor.smartcontrol.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToggleDatabaseHelperTest {

    @Test
    public void shownTogglesPersistAcrossReload() {
        Host.boot();
        ToggleDatabaseHelper db = ToggleDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // First run: the first nine toggles are shown, the rest hidden.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8), db.getShownToggles());
        assertEquals(11, db.getHiddenToggles().size());

        db.getShownToggles().remove(Integer.valueOf(2));
        db.getShownToggles().add(12);
        db.save();
        db.reload();

        assertEquals(Arrays.asList(0, 1, 3, 4, 5, 6, 7, 8, 12), db.getShownToggles());
        assertTrue(db.getHiddenToggles().contains(2));
        assertFalse(db.getHiddenToggles().contains(12));
    }
}
