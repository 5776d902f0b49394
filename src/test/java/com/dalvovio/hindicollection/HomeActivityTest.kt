/*
 * Runs HomeActivity under Robolectric and checks its drawer items, theme switch, exit dialog, ads
 * and chapter grid. The helpers build the activity, advance the main looper and finish drawer
 * slides, and select returns whatever activity an item started. Tests share the default
 * preferences and the static night mode, so state one test writes can carry into the next.
 */
package com.dalvovio.hindicollection

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui2.HomeBackCallback
import com.aadarshsoft.dharmik.hindi.stories.R
import com.dalvovio.hindcollection.MyApplication
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(ProvidersTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * The store page address without its scheme; the share text and the web fallback both build on
     * it.
     */
    private val store = "play.google.com/store/apps/details?id=" + app.packageName
    private lateinit var controller: ActivityController<HomeActivity>

    private fun home(): HomeActivity {
        // controller is kept so tests can pause and resume the same activity later.
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        return controller.get()
    }

    /**
     * Runs the main-looper tasks that fall due within the next second.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Runs the drawer's slide to its end (nothing draws here, so nothing computes its scroll). */
    private fun settle(h: HomeActivity) {
        idle()
        h.drawerLayout.computeScroll()
        idle()
    }

    private fun openDrawer(h: HomeActivity) {
        h.drawerLayout.openDrawer(GravityCompat.START)
        settle(h)
        assertTrue(h.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    private fun select(h: HomeActivity, id: Int): Intent? {
        openDrawer(h)
        // Calls the listener directly, as a tap on the menu item would.
        h.onNavigationItemSelected(h.findViewById<NavigationView>(R.id.nav_view).menu.findItem(id))
        settle(h)
        assertFalse(h.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Null when the item started no activity.
        return shadowOf(h).nextStartedActivity
    }

    private fun themeItem(h: HomeActivity) = h.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.theme)

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    @Test
    fun drawerItemsShowDisclaimerOpenStorePagesAndShareTheApp() {
        val h = home()
        assertNull(select(h, R.id.nav_disclaimer))
        val disclaimer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.discl), disclaimer.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("OK", disclaimer.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // More apps opens the developer page on the web, while rate us opens the store app link.
        assertTrue(select(h, R.id.nav_moreapps)!!.dataString!!.startsWith("https://play.google.com/store/apps/dev?id="))
        assertEquals("market://details?id=" + app.packageName, select(h, R.id.nav_rate_us)!!.dataString)
        val chooser = select(h, R.id.nav_share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Sharing goes through a chooser whose text names the app and ends with the store link.
        assertTrue(text.contains(app.getString(R.string.app_name)) && text.endsWith(store))
    }

    @Test
    fun rateUsFallsBackToTheWebPageWhenNoStoreApp() {
        val h = home()
        // With checkActivities on, starting an intent that no activity resolves throws. The market
        // link therefore fails, and the code falls back to the http page, which the browser entry
        // registered here resolves.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://$store"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        assertEquals("http://$store", select(h, R.id.nav_rate_us)!!.dataString)
    }

    @Test
    fun themeSwitchFlipsTheStoredModeAndAppliesIt() {
        prefs.edit().putString("theme", "dark").commit()
        val h = home()
        // A stored "dark" is applied when the activity starts.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val item = themeItem(h)
        h.onOptionsItemSelected(item)
        assertEquals("light", prefs.getString("theme", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // After the switch the icon offers dark mode, the way back from light.
        assertEquals(R.drawable.baseline_dark_mode_24, shadowOf(item.icon).createdFromResId)
    }

    @Test
    @Config(qualifiers = "night")
    fun themeSwitchWithNoneStoredStartsFromTheSystemMode() {
        // The night qualifier makes the system dark. With nothing stored, the day icon shows, and
        // one tap stores light.
        val item = themeItem(home())
        assertEquals(R.drawable.baseline_day_mode_24, shadowOf(item.icon).createdFromResId)
        controller.get().onOptionsItemSelected(item)
        assertEquals("light", prefs.getString("theme", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun backShowsTheExitDialogAndExitFinishes() {
        val h = home()
        h.onBackPressed()
        val dialog = h.dialog
        assertTrue(dialog.isShowing)
        // The exit dialog names the app, asks a fixed question, and holds a medium ad view while
        // ads are on.
        assertEquals("Exit " + app.getString(R.string.app_name), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("Are you sure, you want to exit ?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertNotNull(dialog.findViewById<AdView>(R.id.adView_medium))
        assertNotEquals(Color.WHITE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).currentTextColor)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Confirming closes the dialog and finishes the activity once the looper runs.
        assertTrue(h.isFinishing)
    }

    @Test
    fun backWithTheDrawerOpenOnlyClosesIt() {
        val h = home()
        openDrawer(h)
        // Back is taken by the open drawer first; the exit dialog only comes with the drawer shut.
        h.onBackPressed()
        settle(h)
        assertFalse(h.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(h.dialog.isShowing)
    }

    @Test
    fun noRunsTheReviewFlowAndCancelRebuildsTheDialog() {
        // Turning ads off before the activity is built leaves the exit dialog without its ad view.
        app.isAdsEnabled = false
        val h = home()
        h.onBackPressed()
        val shown = h.dialog
        assertNull(shown.findViewById<AdView>(R.id.adView_medium))
        // The negative button launches the in-app rating flow and replaces h.dialog with a new
        // instance. The flow shows up as Play Core's wrapper activity carrying a confirmation
        // PendingIntent.
        shown.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertNotSame(shown, h.dialog)
        val wrapper = shadowOf(h).nextStartedActivity
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, wrapper.component!!.className)
        assertNotNull(wrapper.getParcelableExtra<PendingIntent>("confirmation_intent"))
        val started = Robolectric.buildActivity(PlayCoreDialogWrapperActivity::class.java, wrapper).create().get()
        assertTrue(started.isFinishing)
        val rebuilt = h.dialog
        // Cancelling also swaps in a new dialog instance.
        rebuilt.cancel()
        idle()
        assertNotSame(rebuilt, h.dialog)
    }

    @Test
    fun bannerAndInterstitialFollowTheAdsSetting() {
        val shown = home().findViewById<AdView>(R.id.adView)
        assertEquals(View.VISIBLE, shown.visibility)
        assertNotNull(shown.request)
        app.isAdsEnabled = false
        val gone = home().findViewById<AdView>(R.id.adView)
        assertEquals(View.GONE, gone.visibility)
        assertNull(gone.request)
        // Two more resumes reach the third, where an interstitial would be shown or loaded; with
        // ads off, none is.
        repeat(2) { controller.pause().resume() }
        idle()
        assertNull(controller.get().interstitialAd)
    }

    @Test
    fun interstitialShowsOnEveryThirdResume() {
        val h = home()
        // The resume inside setup counts as the first one, and an ad is already loaded by then.
        val loaded = h.interstitialAd
        assertNotNull(loaded)
        controller.pause().resume()
        assertSame(loaded, h.interstitialAd)
        controller.pause().resume()
        // The third resume shows the ad, setting HomeBackCallback as its callback and clearing the
        // field.
        assertTrue(loaded.callback is HomeBackCallback)
        assertNull(h.interstitialAd)
        idle()
        // After the looper runs, a new ad has been loaded for the next cycle.
        assertNotNull(h.interstitialAd)
        assertNotSame(loaded, h.interstitialAd)
    }

    @Test
    fun thirdResumeWithNoAdLoadedStartsALoad() {
        val h = home()
        controller.pause().resume()
        // Dropping the ad before the third resume makes that resume load one instead of showing
        // it.
        h.interstitialAd = null
        controller.pause().resume()
        assertNull(h.interstitialAd)
        idle()
        assertNotNull(h.interstitialAd)
        // The counter is back at 1 after the third resume, so the cycle restarts even when no ad
        // was there to show.
        assertEquals(1, h.resumeCount)
    }

    @Test
    fun aChapterRowOpensItsStoryList() {
        val h = home()
        // Child 1 is the second row; clicking it passes its position and chapter title to
        // ListActivity.
        h.findViewById<RecyclerView>(R.id.gridView).getChildAt(1).performClick()
        val list = shadowOf(h).nextStartedActivity
        assertEquals(ListActivity::class.java.name, list.component!!.className)
        assertEquals(1, list.getIntExtra("position", -1))
        assertEquals(app.resources.getStringArray(R.array.chapterTitles)[1], list.getStringExtra("title"))
    }
}
