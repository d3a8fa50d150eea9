/*
 * Runs the app's only screen: a full-screen row of sliding panels, one weather panel per city
 * saved in the local meteo database and one final panel for searching and adding cities. The
 * Android lifecycle callbacks near the top hand off to the framework's BA event system, which
 * calls the static underscore handlers by lower-cased name, for example "activity_create" reaches
 * _activity_create and "imgPlus" plus "_click" reaches _imgplus_click. Most handlers rebuild
 * everything in the same order: _loadcitypanels, re-initializing the shared _slidingdata and the
 * slidingpanels helper, a slide to a chosen panel, then re-adding the arrows, the plus button and
 * the banner. State lives in static fields shared by every instance, with mostCurrent pointing at
 * the live activity. Each database file is copied from assets into internal storage the first time
 * it is needed, then opened and closed around each use.
 */
package fgs.meteo_italia;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.gifdecoder.GifDecoder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

/**
 * Implements B4AActivity so the framework can register menu items on it. The static handlers reach
 * this instance's views only through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers dereference it
	 * without checks, so they assume an instance is in the foreground. WaitForLayout and
	 * ResumeMessage compare it with their own instance to decide whether they still apply.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once the root layout has a
	 * width, so afterFirstLayout runs only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process completes. While true, onCreate builds
	 * processBA, and its value is passed to activity_create as the first-run flag.
	 */
	static boolean isFirst = true;
	/**
	 * Makes initializeProcessGlobals run the modules' _process_globals once per process, even when
	 * the activity is created again.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate; hooks, events and the activity-paused flag
	 * all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA created in afterFirstLayout. It stays null until then, which is what
     * onResume tests before posting a ResumeMessage.
     */
    BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem while activity_create runs and turned into Android menu entries in
	 * onCreateOptionsMenu.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists; null means it has not been
     * looked up yet. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Timer that _process_globals sets to 10 ms with the "tmrAnimation" event, which reaches
 * _tmranimation_tick. It chains the single-panel steps of a multi-panel jump.
 */
public static Timer _animationtimer = null;
/**
 * Panel index kept across a pause; it is 0 after the user closed the activity. Restoring sets
 * currentPanel one below it and then slides right.
 */
public static int _savedpanel = 0;
/**
 * Banner height in pixels, chosen in _activity_create as 32, 50 or 90 dip. _showadbanner uses it
 * for both the height and the vertical position of the banner.
 */
public static int _adheight = 0;
public static Timer _loadinggiftimer = null;
/**
 * Index of the GIF frame on screen; _tmrgifloading_tick wraps it to 0 when it reaches the frame
 * count.
 */
public static int _loadinggifframe = 0;
/**
 * Handle for meteo.db, the table of saved cities. _showrateprompt also opens this same object on
 * rateApp.db and closes it.
 */
public static SQL _meteodb = null;
public static SQL _cittadb = null;
public static SQL _colorsdb = null;
/**
 * _cittadb reads the searchable place list in citta.db, _colorsdb the background themes in
 * colori_sfondo.db and _iconsdb the icon sets in icone.db.
 */
public static SQL _iconsdb = null;
public static double _sparedouble1 = 0.0;
public static double _sparedouble2 = 0.0;
/**
 * Each of these timers is created and given its interval in _process_globals: 1000 ms for
 * _ticktimer and 2500 ms for _searchtimer, which _txtcitta_po_textchanged enables.
 */
public static Timer _ticktimer = null;
public static Timer _searchtimer = null;
/**
 * Appended as the key parameter to the time-zone URL that _loadcitypanels builds for each city
 * panel.
 */
public static String _timezoneapikey = "";
/**
 * This group of UI strings is empty until _setlanguagetexts fills it. Later code reads the strings
 * for dialogs, hints, menu titles and labels.
 */
public static String _localtimelabel = "";
public static String _favoritestitle = "";
public static String _deletecitymessage = "";
public static String _yesbutton = "";
public static String _nobutton = "";
public static String _temperaturelabel = "";
public static String _cityhint = "";
public static String _noconnectionmessage = "";
public static String _warningtitle = "";
public static String _celsiuslabel = "";
public static String _fahrenheitlabel = "";
public static String _ratemeprompt = "";
public static String _rateyesbutton = "";
public static String _ratelaterbutton = "";
public static String _rateapp_titolo = "";
public static String _maxlocationsmessage = "";
public static String _trad_lbl_previsioni_hours_desc = "";
public static String _trad_lbl_previsioni_altri_desc = "";
public static String _trad_lbl_previsioni2_altri_desc = "";
public static String _trad_lbl_previsioni3_altri_desc = "";
public static String _trad_lbl_previsioni_next_desc = "";
public static String _trad_lbl_previsioni4_altri_desc = "";
public static String _trad_lbl_previsioni_altri_descinfo = "";
public static String _trad_lbl_curr_altri_direzinfo = "";
public static String _trad_lbl_curr_altri_uminfo = "";
public static String _trad_lbl_curr_altri_pressinfo = "";
public static String _trad_menu_colori = "";
public static String _trad_menu_iconset = "";
public static String _sparestring4 = "";
public static float _sparefloat1 = 0.0F;
public static float _sparefloat2 = 0.0F;
public static float _sparefloat3 = 0.0F;
/**
 * Animation length in milliseconds; _globals sets it to 800. _goto halves it on the animations for
 * a multi-panel jump, and _startpanelanimation puts the full value back once the target is
 * reached.
 */
public static int _animationduration = 0;
/**
 * Pixels kept free at the bottom for the banner: equal to _adheight above SDK 9 and 0 otherwise.
 * Every weather panel height subtracts it.
 */
public static int _bottomoffset = 0;
public static String _language = "";
/**
 * Index of the add-city panel, equal to the number of saved cities. With 3 cities, panels 0 to 2
 * show weather and panel 3 adds cities.
 */
public static int _lastpanelindex = 0;
public static int _spareint = 0;
public static String _langparam = "";
public static String _sparestring1 = "";
public static String _sparestring2 = "";
/**
 * SDK level read in _globals. The banner and the interstitial are set up only when it is above 9.
 */
public static int _sdkversion = 0;
/**
 * Text captured by _txtcitta_po_textchanged and read later, when the search timer fires.
 */
public static String _searchtext = "";

public Common __c = null;
/**
 * State shared with the slidingpanels module: the panel array, currentPanel, targetPanel (-1 when
 * no jump is pending) and the left and right animation pairs.
 */
public slidingpanels._slidingdata _slidingdata = null;
/**
 * One PanelWrapper per saved city plus the add-city panel, so its length is the city count plus 1.
 */
public PanelWrapper[] _citypanels = null;
public AdViewWrapper _adview = null;
public GifDecoder _loadinggif = null;
public ImageViewWrapper _imglinea1_po = null;
public LabelWrapper _lblelencocitta_po = null;
public ListViewWrapper _lvelencocitta_po = null;
public EditTextWrapper _txtcitta_po = null;
public ListViewWrapper _lvsrccitta = null;
public ImageViewWrapper _imgloading_po = null;
public Phone _phone = null;
public AdmobInterstitialsAds _interstitialads = null;
public ImageViewWrapper _leftarrow = null;
public ImageViewWrapper _rightarrow = null;
public ImageViewWrapper _plusbutton = null;
/**
 * Overlay menu used for both the color-theme and the icon-set choices. _showcolormenu and
 * _showiconmenu each re-initialize it with a different click event name.
 */
public animatedslidingmenu _slidingmenu = null;
public CanvasWrapper.BitmapWrapper _menubackground = null;
/**
 * Menu key to name maps filled by _showcolormenu and _showiconmenu; keys start at 1 in the order
 * the rows are read.
 */
public Map _colornames = null;
public Map _iconnames = null;
public stringfunctions _stringutils = null;
public dateutils _dateutils = null;
public httputils2service _httputils2service = null;
public slidingpanels _slidingpanels = null;

    /**
     * Creates processBA on the first run. On a later creation it finishes a stale paused instance
     * instead. Then it configures the window, installs the BALayout root and waits for its first
     * layout before any app code runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "fgs.meteo_italia", "fgs.meteo_italia.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // Hooks run before the window is configured, so hook code can still request window
        // features.
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set before the layout wait starts, because WaitForLayout stops when mostCurrent is null.
        mostCurrent = this;
        // Drops the old activity BA reference until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Cleared so WaitForLayout runs for this instance even if an earlier instance had already
        // set it.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The runnable is handed to the starter helper as well. Only a true result posts it here
        // after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size. It builds the activity BA, runs the process globals
     * and then the per-activity globals, raises activity_create and then activity_resume, and
     * finally asks Android to rebuild the options menu. It returns early whenever a newer instance
     * has become mostCurrent.
     */
    private void afterFirstLayout() {
        // A newer instance may have been created while the layout was pending; only the current
        // one continues.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "fgs.meteo_italia", "fgs.meteo_italia.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts generated view ids for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra CREATE and SHELL events are raised only when the framework runs in shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "fgs.meteo_italia.main", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (timers and database handles) must exist before activity_create uses
        // them, and _globals must create the view wrappers that activity_create initializes.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after activity_create, so the handler sees true on the first run and false
        // after that.
        isFirst = false;
        // activity_create can lead to another instance becoming current; in that case resume is
        // not raised for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so it runs only on API 11 and later. The menu is rebuilt from
        // the items that activity_create added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The setHomeButtonEnabled call is made through reflection because ActionBar is
            // missing on older platforms; a failure there only logs a stack trace.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            result = true;
        } else if (menuItems != null) {
            for (B4AMenuItem bi : menuItems) {
                MenuItem menuItem = menu.add(bi.title);
                if (bi.drawable != null)
                    menuItem.setIcon(bi.drawable);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Items flagged addToBar appear in the action bar if there is room; the
                        // reflection keeps this call off platforms below API 11.
                        if (bi.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home icon is raised as its own event; other items go to their own click listeners
        // through the superclass.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists, which avoids raising an event that no code would
        // handle.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Passed to cllaymeteo and to the sliding menu as the module that receives their events.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null)
                onKeySubExist = processBA.subExists("activity_keypress");
            if (onKeySubExist) {
                // On API 18 and later, Back is reported as handled right away and
                // activity_keypress runs later from the handler queue. HandleKeyDelayed then
                // decides whether to finish the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys are handled at once. A false result from runDirectly lets the key
                // fall through to the superclass.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return handled;
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null)
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            if (onKeyUpSubExist) {
                Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (res == null || res)
                    return true;
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the launching one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        // Dismisses any open message box before the pause handler runs.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instance is gone, so there is nothing left for a later onCreate to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first, then to hooks, which get the codes but not the
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises "globals", which calls _globals to create this instance's view wrappers and defaults.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * True while an instance of this activity is in the foreground, because mostCurrent is null
 * between onPause and onResume.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);

return vis;}

/**
 * Runs _process_globals of dateutils, httputils2service, this class and slidingpanels in that
 * order, once per process. Any checked exception is wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                httputils2service._process_globals();
                main._process_globals();
                slidingpanels._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
	}
/**
 * Builds the first screen. It sets the texts, sizes the banner area, paints the saved background
 * color, makes sure at least one city exists, builds the panels and slides to the saved one. It
 * then adds the arrows and the plus button, registers three menu items, shows the banner and may
 * ask for a rating. _setlanguagetexts has to come first because the menu titles and the panel
 * texts read its strings.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
String[] _basecolor = null;
_setlanguagetexts();
// Small screens get a phone-size banner: 32 dip when wider than tall and 50 dip in portrait;
// larger screens get 90 dip. At density 2, the portrait case gives 100 px.
if ((int)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize())<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// without the banner (old SDKs) the panels take the full height
if (_sdkversion<=9) { 
_bottomoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
 }else {
_bottomoffset = _adheight;
 };
// The chosen color is stored as comma-separated red, green and blue values. "0,0,128" gives
// RGB(0,0,128); each part is parsed as a double and then truncated to an int.
_basecolor = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_getselectedcolor());
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (Double.parseDouble(_basecolor[(int) (0)])),(int) (Double.parseDouble(_basecolor[(int) (1)])),(int) (Double.parseDouble(_basecolor[(int) (2)]))));
// Inserts the default city when the table is empty, so the panel build below gets at least one
// weather panel. The count it returns is not used here.
_countcitiesandseed();
_loadcitypanels();
// The sliding state is rebuilt around the new panel array: no pending jump (-1) and currentPanel
// one below the saved index, followed by a slide to the right.
mostCurrent._slidingdata.Initialize();
mostCurrent._slidingdata.Panels = mostCurrent._citypanels;
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._slidingdata,_animationduration);
mostCurrent._slidingdata.targetPanel = (int) (-1);
mostCurrent._slidingdata.currentPanel = (int) (_savedpanel-1);
_slidepanel(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leftarrow.Initialize(mostCurrent.activityBA,"imgSinistra");
mostCurrent._leftarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_l.png").getObject());
mostCurrent._leftarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Left arrow at the left edge, 40% down, one seventh of the screen wide and 20% of the height
// tall. On a 1080 x 1920 screen that is 154 x 384 px at y 768.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._leftarrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._rightarrow.Initialize(mostCurrent.activityBA,"imgDestra");
mostCurrent._rightarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_r.png").getObject());
mostCurrent._rightarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The right arrow uses the same size, with x at the width minus a seventh, which is 926 px on a
// 1080 px screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._rightarrow.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._plusbutton.Initialize(mostCurrent.activityBA,"imgPlus");
mostCurrent._plusbutton.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png").getObject());
mostCurrent._plusbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// 30 x 30 dip plus button whose left edge is 40 dip from the right edge, 10 dip from the top,
// leaving a 10 dip margin on the right.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._plusbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Each item's event name becomes lower case plus "_click" in onCreateOptionsMenu, so these reach
// _openmenu_click, _openmenuicon_click and _openmenup_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_trad_menu_colori),"OpenMenu");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_trad_menu_iconset),"OpenMenuIcon");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Privacy policy"),"OpenMenuP");
// The banner is shown only above SDK 9, which matches _bottomoffset being 0 otherwise.
if (_sdkversion>9) { 
_showadbanner();
 };
_showrateprompt();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back with the sliding menu hidden finishes the activity. Because && binds tighter than ||, the
// second test reads as Back, or Menu while the menu is visible. Those keys close the menu if it
// was created and return True, which means consumed. Any other key returns False, so onKeyDown
// passes it to the superclass; a Menu press with the menu hidden opens the options menu that way.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._slidingmenu._menuvisible==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK || _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU && mostCurrent._slidingmenu._menuvisible==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._slidingmenu.IsInitialized()) { 
mostCurrent._slidingmenu._closemenu();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A pause that is not a user close keeps the current panel for the next rebuild; a user close
// resets to panel 0.
if (_userclosed==anywheresoftware.b4a.keywords.Common.False) { 
_savedpanel = mostCurrent._slidingdata.currentPanel;
 }else {
_savedpanel = (int) (0);
 };
// The banner exists only above SDK 9 and after _showadbanner has initialized it.
if (_sdkversion>9 && mostCurrent._adview.IsInitialized()) { 
mostCurrent._adview.Pause();
 };
return "";
}
/**
 * Rebuilds the panels and controls from the database on each resume, then resumes the banner under
 * the same condition as in _activity_pause.
 */
public static String  _activity_resume() throws Exception{
_reloadlayout();
if (_sdkversion>9 && mostCurrent._adview.IsInitialized()) { 
mostCurrent._adview.Resume();
 };
return "";
}
/**
 * Repeats the rebuild part of _activity_create. _loadcitypanels removes every view first, so the
 * arrows, the plus button and the banner must be added again afterwards. Adding them last also
 * draws them above the panels.
 */
public static String  _reloadlayout() throws Exception{
_loadcitypanels();
mostCurrent._slidingdata.Initialize();
mostCurrent._slidingdata.Panels = mostCurrent._citypanels;
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._slidingdata,_animationduration);
mostCurrent._slidingdata.targetPanel = (int) (-1);
mostCurrent._slidingdata.currentPanel = (int) (_savedpanel-1);
_slidepanel(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leftarrow.Initialize(mostCurrent.activityBA,"imgSinistra");
mostCurrent._leftarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_l.png").getObject());
mostCurrent._leftarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._leftarrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._rightarrow.Initialize(mostCurrent.activityBA,"imgDestra");
mostCurrent._rightarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_r.png").getObject());
mostCurrent._rightarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._rightarrow.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._plusbutton.Initialize(mostCurrent.activityBA,"imgPlus");
mostCurrent._plusbutton.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png").getObject());
mostCurrent._plusbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._plusbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
if (_sdkversion>9) { 
_showadbanner();
 };
return "";
}
/**
 * Runs when a slide animation ends, and directly from _startpanelanimation. If a jump target is
 * still pending, it starts the 10 ms timer for the next step. Otherwise it hides the plus button
 * on the add-city panel and shows it on every other panel.
 */
public static String  _animation1_animationend() throws Exception{
// slidingpanels updates currentPanel here before the target check below reads it.
mostCurrent._slidingpanels._onanimationend(mostCurrent.activityBA,mostCurrent._slidingdata);
if (mostCurrent._slidingdata.targetPanel>=0) { 
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
if (mostCurrent._slidingdata.currentPanel==_lastpanelindex) { 
if (mostCurrent._plusbutton.IsInitialized()) { 
mostCurrent._plusbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if (mostCurrent._plusbutton.IsInitialized()) { 
mostCurrent._plusbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
/**
 * Replaces all views with freshly built panels. It counts the saved cities and sizes the array to
 * count plus 1, then gives each city row a weather layout with its four request URLs and finally
 * builds the add-city panel. It sets _lastpanelindex, which every later slide and plus-button
 * check relies on.
 */
public static String  _loadcitypanels() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _citta = "";
String _lati = "";
String _longi = "";
String _url = "";
String _hourlyurl = "";
String _dailyurl = "";
String _alternatetimezoneapiurl = "";
int _citycount = 0;
int _i = 0;
// Clearing every view also removes the arrows, the plus button and the banner; callers add them
// back after this returns.
mostCurrent._activity.RemoveAllViews();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"meteo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db");
 };
if (_meteodb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db",anywheresoftware.b4a.keywords.Common.False);
 };
// count(*) comes back as text and is parsed through a double.
_citycount = (int)(Double.parseDouble(_meteodb.ExecQuerySingleResult("SELECT count(*) FROM elenco_citta ")));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_meteodb.ExecQuery("SELECT citta_italia, lati, longi FROM elenco_citta")));
// one panel per saved city plus a last one for adding cities
mostCurrent._citypanels = new anywheresoftware.b4a.objects.PanelWrapper[_citycount+1];
{
final int step15 = 1;
final int limit15 = mostCurrent._citypanels.length-1;
// Loop from 0 up to limit inclusive. Every slot gets a wrapper, including the add-city slot that
// _addnewcitypanel initializes.
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
mostCurrent._citypanels[_i] = new anywheresoftware.b4a.objects.PanelWrapper();
}
};
{
final int step19 = 1;
final int limit19 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_cursor.setPosition(_i);
_citta = _cursor.GetString("citta_italia");
_lati = _cursor.GetString("lati");
_longi = _cursor.GetString("longi");
mostCurrent._citypanels[_i].Initialize(mostCurrent.activityBA,"panels");
// The current, hourly and daily requests all ask for XML in metric units, and the daily one for 6
// entries. The coordinates are inserted exactly as stored in the database.
_url = "http://api.openweathermap.org/data/2.5/weather?lat="+_lati+"&lon="+_longi+"&mode=xml&units=metric";
_hourlyurl = "http://api.openweathermap.org/data/2.5/forecast?lat="+_lati+"&lon="+_longi+"&mode=xml&units=metric";
_dailyurl = "http://api.openweathermap.org/data/2.5/forecast/daily?lat="+_lati+"&lon="+_longi+"&mode=xml&units=metric&cnt=6";
_alternatetimezoneapiurl = "http://api.timezonedb.com/?lat="+_lati+"&lng="+_longi+"&key="+_timezoneapikey;
// Stops at the add-city slot, which gets a weather layout only if the cursor returns more rows
// than the count.
if (_i==_citycount) { 
if (true) break;
 };
// Each panel gets its number, i plus 1, and three identifiers offset by 1000000, 10000000 and
// 100000000, so they stay distinct between panels. For i = 2 the values are 3, 1000002, 10000002
// and 100000002.
new cllaymeteo()._initialize(mostCurrent.activityBA,main.getObject(),mostCurrent._citypanels[_i],_url,_hourlyurl,_dailyurl,_alternatetimezoneapiurl,(int) (_i+1),(int) (1000000+_i),(int) (10000000+_i),(int) (100000000+_i),_bottomoffset,_citta);
mostCurrent._citypanels[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Full-width panel whose height leaves room for the banner; 1920 px minus a 100 px offset gives
// 1820 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._citypanels[_i].getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bottomoffset));
 }
};
_cursor.Close();
// Equals the count, so with 3 cities the add-city panel is index 3.
_lastpanelindex = _citycount;
_addnewcitypanel();
return "";
}
/**
 * Slides one step through slidingpanels, to the right when the argument is true, and then updates
 * the plus button for the panel now current.
 */
public static String  _slidepanel(boolean _slidetoright) throws Exception{
mostCurrent._slidingpanels._slide(mostCurrent.activityBA,mostCurrent._slidingdata,_slidetoright);
// the add-city panel hides the plus button
if (mostCurrent._slidingdata.currentPanel==_lastpanelindex) { 
if (mostCurrent._plusbutton.IsInitialized()) { 
mostCurrent._plusbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if (mostCurrent._plusbutton.IsInitialized()) { 
mostCurrent._plusbutton.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Reads the "r,g,b" value of the row whose in_uso is '1', copying the database from assets first
 * if needed. The connection is closed again before returning.
 */
public static String  _getselectedcolor() throws Exception{
String _selectedcolor = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"colori_sfondo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db");
 };
if (_colorsdb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_colorsdb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db",anywheresoftware.b4a.keywords.Common.False);
 };
_selectedcolor = _colorsdb.ExecQuerySingleResult("SELECT valore FROM colori where in_uso = '1' ");
_colorsdb.Close();
if (true) return _selectedcolor;
return "";
}
/**
 * Performs one step of a jump toward targetPanel. When no target is set, or it has been reached,
 * it clears the target, runs the end-of-animation handling and restores the full duration on both
 * animation pairs that _goto halved. Otherwise it slides one panel toward the target; the
 * animation end then restarts the timer for the next step.
 */
public static String  _startpanelanimation() throws Exception{
if (mostCurrent._slidingdata.targetPanel<0 || mostCurrent._slidingdata.targetPanel==mostCurrent._slidingdata.currentPanel) { 
mostCurrent._slidingdata.targetPanel = (int) (-1);
_animation1_animationend();
{
final int step2 = 1;
final int limit2 = (int) (2-1);
// Indexes 0 and 1 cover both animations in each direction.
for (int _j = (int) (0) ; (step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2); _j = ((int)(0 + _j + step2)) ) {
mostCurrent._slidingdata.LeftAnimations[_j].setDuration((long) (_animationduration));
mostCurrent._slidingdata.RightAnimations[_j].setDuration((long) (_animationduration));
 }
};
if (true) return "";
 };
// Slides right when the target lies above the current panel. From panel 1 toward panel 4, each
// call moves right until currentPanel equals 4.
mostCurrent._slidingpanels._slide(mostCurrent.activityBA,mostCurrent._slidingdata,(boolean) (mostCurrent._slidingdata.targetPanel>mostCurrent._slidingdata.currentPanel));
return "";
}
/**
 * Returns the number of saved cities counted before any insert. The default city is added only
 * when that number is 0, so the return is 0 even after seeding. The database is closed before
 * returning.
 */
public static int  _countcitiesandseed() throws Exception{
int _citycount = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"meteo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db");
 };
if (_meteodb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db",anywheresoftware.b4a.keywords.Common.False);
 };
_citycount = (int)(Double.parseDouble(_meteodb.ExecQuerySingleResult("SELECT count(*) FROM elenco_citta ")));
// an empty list gets a default city
if (_citycount==0) { 
_meteodb.ExecNonQuery("Insert into elenco_citta (citta_italia, lati, longi) values ('Roma', '41.9', '12.4833')");
 };
_meteodb.Close();
return _citycount;
}
/**
 * Keeps a one-value state in rateApp.db in the app's default external folder. The first start
 * creates the table with '0'. The next start changes it to '1'. Each later start with '1' shows
 * the rating dialog; a positive answer stores '2' and opens the store page. Any other answer
 * leaves '1', so the dialog appears again on the next start.
 */
public static String  _showrateprompt() throws Exception{
String _rated = "";
int _answer = 0;
anywheresoftware.b4a.objects.IntentWrapper _marketintent = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"rateApp.db")==anywheresoftware.b4a.keywords.Common.False) { 
// Opened with create = true because the file does not exist yet.
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"rateApp.db",anywheresoftware.b4a.keywords.Common.True);
_meteodb.ExecNonQuery("CREATE TABLE TBL_RATE(votata TEXT)");
_meteodb.ExecNonQuery2("INSERT INTO TBL_RATE VALUES (?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"0"}));
_meteodb.Close();
 }else {
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"rateApp.db",anywheresoftware.b4a.keywords.Common.True);
// 0 = first start, 1 = ask for a rating, 2 = already rated
_rated = _meteodb.ExecQuerySingleResult("SELECT votata FROM TBL_RATE");
if ((_rated).equals("0")) { 
_meteodb.ExecNonQuery("update TBL_RATE set votata = '1' ");
 }else if((_rated).equals("1")) { 
// Modal dialog with the app title, the two localized buttons and a 48 dip icon; its return value
// is a DialogResponse constant.
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_ratemeprompt),BA.ObjectToCharSequence(_rateapp_titolo),_rateyesbutton,_ratelaterbutton,"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"48.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))).getObject()),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_meteodb.ExecNonQuery("update TBL_RATE set votata = '2' ");
_marketintent = new anywheresoftware.b4a.objects.IntentWrapper();
_marketintent.Initialize("android.intent.action.VIEW","market://details?id=fgs.meteo_italia");
// Adds FLAG_ACTIVITY_NEW_TASK to the flags the intent already has, keeping them.
_marketintent.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_marketintent.getFlags(),android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_marketintent.getObject()));
 }else if(_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
 }else { 
 };
 }else if((_rated).equals("2")) { 
 };
_meteodb.Close();
 };
return "";
}
/**
 * Calls Locale.getDefault().getLanguage() through reflection and returns the language code as a
 * string.
 */
public static String  _getlanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflection.Target = _reflection.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return BA.ObjectToString(_reflection.RunMethod("getLanguage"));
}
/**
 * Builds the add-city panel in the last slot of _citypanels, so _loadcitypanels must already have
 * set the array and _lastpanelindex. It loads the "addcity" layout, sets the hint, title and
 * separator, hides the search results, sizes the saved-city list and fills it.
 */
public static String  _addnewcitypanel() throws Exception{
mostCurrent._citypanels[_lastpanelindex].Initialize(mostCurrent.activityBA,"panels");
// Unlike the weather panels, this panel's height subtracts a fixed 50 dip instead of
// _bottomoffset.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._citypanels[_lastpanelindex].getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._citypanels[_lastpanelindex].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._citypanels[_lastpanelindex].LoadLayout("addcity",mostCurrent.activityBA);
mostCurrent._txtcitta_po.setHint(_cityhint);
_language = _getlanguage();
if ((_language).equals("")) { 
mostCurrent._lblelencocitta_po.setText(BA.ObjectToCharSequence(_favoritestitle));
 }else {
mostCurrent._lblelencocitta_po.setText(BA.ObjectToCharSequence(_favoritestitle));
 };
mostCurrent._lblelencocitta_po.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblelencocitta_po.setTextSize((float) (20));
mostCurrent._imglinea1_po.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"linea.png").getObject());
mostCurrent._lvsrccitta.Clear();
mostCurrent._lvsrccitta.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The saved-city list takes 75% of the height minus the banner area and the text box. On 1920 px
// with a 100 px offset and a 120 px box, that is 1440 - 100 - 120 = 1220 px.
mostCurrent._lvelencocitta_po.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA)-_bottomoffset-mostCurrent._txtcitta_po.getHeight()));
_fillcitylist();
return "";
}
/**
 * Lists every saved city with a trash icon, making sure meteo.db is copied and opened first.
 * Tapping an item deletes that city through _lvelencocitta_po_itemclick. The cursor and the
 * database are closed at the end, and the search list is cleared and hidden.
 */
public static String  _fillcitylist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _cit = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cestino = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"meteo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db");
 };
if (_meteodb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db",anywheresoftware.b4a.keywords.Common.False);
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_meteodb.ExecQuery("SELECT citta_italia FROM elenco_citta ")));
mostCurrent._lvelencocitta_po.Clear();
{
final int step7 = 1;
final int limit7 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_cursor.setPosition(_i);
_cit = _cursor.GetString("citta_italia");
_cestino = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cestino.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cestino.png");
// Rows with an empty name are left out of the list, but the styling below still runs for them.
if (_cit.length()>0) { 
// The item's return value is the city name, which the click handler deletes by.
mostCurrent._lvelencocitta_po.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cit),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_cestino.getObject()),(Object)(_cit));
mostCurrent._lvelencocitta_po.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lvelencocitta_po.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lvelencocitta_po.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
_l = mostCurrent._lvelencocitta_po.getTwoLinesAndBitmap().Label;
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l.setTextSize((float) (14));
_l.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_l.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Text fills the row except the last 25 dip, which holds the icon.
_l.setWidth((int) (mostCurrent._lvelencocitta_po.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_img = mostCurrent._lvelencocitta_po.getTwoLinesAndBitmap().ImageView;
_img.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_img.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The icon's left edge sits at 90% of the screen width minus its own 25 dip.
_img.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }
};
mostCurrent._lvsrccitta.Clear();
mostCurrent._lvsrccitta.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cursor.Close();
_meteodb.Close();
return "";
}
/**
 * Per-activity initialization, raised through initializeGlobals before activity_create. It creates
 * new wrappers for this instance's views and resets the defaults that activity_create then relies
 * on.
 */
public static String  _globals() throws Exception{
mostCurrent._slidingdata = new slidingpanels._slidingdata();
_sparefloat1 = 0f;
_sparefloat2 = 0f;
_sparefloat3 = 0f;
_animationduration = 0;
_animationduration = (int) (800);
_bottomoffset = 0;
// An empty placeholder array; _loadcitypanels replaces it with one sized to the city count.
mostCurrent._citypanels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (0)];
{
int d0 = mostCurrent._citypanels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._citypanels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
// A new, uninitialized banner wrapper for each instance, so the first _showadbanner call of the
// instance initializes and loads it.
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._loadinggif = new anywheresoftware.b4a.agraham.gifdecoder.GifDecoder();
_language = "";
_lastpanelindex = 0;
mostCurrent._imglinea1_po = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblelencocitta_po = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvelencocitta_po = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._txtcitta_po = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lvsrccitta = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._imgloading_po = new anywheresoftware.b4a.objects.ImageViewWrapper();
_spareint = 0;
_langparam = "";
_sparestring1 = "";
_sparestring2 = "";
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
// Read here, before activity_create tests it for the banner and the offset.
_sdkversion = anywheresoftware.b4a.phone.Phone.getSdkVersion();
mostCurrent._interstitialads = new mobi.mindware.admob.interstitial.AdmobInterstitialsAds();
_searchtext = "";
mostCurrent._leftarrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._rightarrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._plusbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._slidingmenu = new animatedslidingmenu();
mostCurrent._menubackground = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._colornames = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._iconnames = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._stringutils = new ADR.stringdemo.stringfunctions();
// String helper used by the search tick for trimming; it is initialized with the process BA.
mostCurrent._stringutils._initialize(processBA);
return "";
}
/**
 * Right arrow ("imgDestra"): slides one panel right.
 */
public static String  _imgdestra_click() throws Exception{
_slidepanel(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Rebuilds everything and places the view on the add-city panel, then loads an interstitial when
 * the SDK is above 9. The "mwadi" event prefix makes its loaded event reach _mwadi_adloaded, which
 * shows it.
 */
public static String  _imgplus_click() throws Exception{
// hidden at once to avoid a double tap
mostCurrent._plusbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadcitypanels();
mostCurrent._slidingdata.Initialize();
mostCurrent._slidingdata.Panels = mostCurrent._citypanels;
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._slidingdata,_animationduration);
mostCurrent._slidingdata.targetPanel = (int) (-1);
// currentPanel is set one below the add-city panel before the slide to the right.
mostCurrent._slidingdata.currentPanel = (int) (_lastpanelindex-1);
_slidepanel(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leftarrow.Initialize(mostCurrent.activityBA,"imgSinistra");
mostCurrent._leftarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_l.png").getObject());
mostCurrent._leftarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._leftarrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._rightarrow.Initialize(mostCurrent.activityBA,"imgDestra");
mostCurrent._rightarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_r.png").getObject());
mostCurrent._rightarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._rightarrow.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._plusbutton.Initialize(mostCurrent.activityBA,"imgPlus");
mostCurrent._plusbutton.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png").getObject());
mostCurrent._plusbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._plusbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
if (_sdkversion>9) { 
_showadbanner();
 };
if (_sdkversion>9) { 
mostCurrent._interstitialads.Initialize(mostCurrent.activityBA,"mwadi","");
mostCurrent._interstitialads.LoadAd(mostCurrent.activityBA);
 };
return "";
}
/**
 * Left arrow ("imgSinistra"): slides one panel left.
 */
public static String  _imgsinistra_click() throws Exception{
_slidepanel(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts a jump to any panel. Each single-panel step runs at half speed, 800 ms becoming 400 ms,
 * and _startpanelanimation restores the full duration once the target is reached.
 */
public static String  _goto(int _panelindex) throws Exception{
int _j = 0;
mostCurrent._slidingdata.targetPanel = _panelindex;
{
final int step2 = 1;
final int limit2 = (int) (2-1);
for (_j = (int) (0) ; (step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2); _j = ((int)(0 + _j + step2)) ) {
mostCurrent._slidingdata.LeftAnimations[_j].setDuration((long) (_animationduration/(double)2));
mostCurrent._slidingdata.RightAnimations[_j].setDuration((long) (_animationduration/(double)2));
 }
};
_startpanelanimation();
return "";
}
/**
 * Sets every UI string that the rest of the class reads, so it must run before the menus, dialogs
 * and add-city panel are built. Inside each branch, setTitle comes before _rateapp_titolo, which
 * copies the title just set.
 */
public static String  _setlanguagetexts() throws Exception{
// language is forced empty, so the first branch always applies
_language = "";
if ((_language).equals("")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Meteo Italia"));
// Language suffix for request URLs, kept with the other texts.
_langparam = "&lang=it";
_cityhint = "Inserisci qui il nome della localita'";
_temperaturelabel = "Temperatura";
_favoritestitle = "Localita' preferite";
_deletecitymessage = "Eliminare la citta' ?";
_yesbutton = "Si";
// An empty "no" label here is passed to Msgbox2 as the negative button in the delete dialog.
_nobutton = "";
_localtimelabel = "ora locale: ";
_noconnectionmessage = "Connessione assente, ricarica i dati.";
_warningtitle = "Attenzione";
_celsiuslabel = "celsius";
_fahrenheitlabel = "fahrenheit";
_maxlocationsmessage = "Raggiunto il numero massimo di localita' per questo telefono.";
_ratemeprompt = "Se ti piace quest'app, ti chiediamo di votarla!";
_rateyesbutton = "Vota";
_ratelaterbutton = "Dopo";
_rateapp_titolo = BA.ObjectToString(mostCurrent._activity.getTitle());
_trad_lbl_previsioni_hours_desc = "Previsioni orarie";
_trad_lbl_previsioni_altri_desc = "Dettaglio";
_trad_lbl_previsioni2_altri_desc = "";
_trad_lbl_previsioni3_altri_desc = "";
_trad_lbl_previsioni4_altri_desc = "";
_trad_lbl_previsioni_next_desc = "Previsioni 5 giorni";
_trad_lbl_previsioni_altri_descinfo = "Velocita' del vento";
_trad_lbl_curr_altri_direzinfo = "Direzione del vento";
_trad_lbl_curr_altri_uminfo = "Umidita' dell'aria";
_trad_lbl_curr_altri_pressinfo = "Pressione barometrica";
_trad_menu_colori = "Colori";
_trad_menu_iconset = "Set di icone";
 }else if((_language).equals("")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Meteo Italia"));
_langparam = "&lang=ru";
_cityhint = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u0435 \u0433\u043e\u0440\u043e\u0434\u0430";
_temperaturelabel = "";
_favoritestitle = "\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u0433\u043e\u0440\u043e\u0434\u0430";
_deletecitymessage = "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u0433\u043e\u0440\u043e\u0434?";
_warningtitle = "";
_yesbutton = "";
_nobutton = "";
_localtimelabel = "\u041c\u0435\u0441\u0442\u043d\u043e\u0435 \u0432\u0440\u0435\u043c\u044f: ";
_noconnectionmessage = "\u0421\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442, \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u0441\u043d\u043e\u0432\u0430";
_celsiuslabel = "\u043f\u043e \u0426\u0435\u043b\u044c\u0441\u0438\u044e";
_fahrenheitlabel = "\u043f\u043e \u0424\u0430\u0440\u0435\u043d\u0433\u0435\u0439\u0442\u0443";
_maxlocationsmessage = "\u0414\u043e\u0441\u0442\u0438\u0433\u043d\u0443\u0442 \u043b\u0438\u043c\u0438\u0442 \u0433\u043e\u0440\u043e\u0434\u043e\u0432. \u0423\u0434\u0430\u043b\u0438\u0442\u0435 \u043a\u0430\u043a\u043e\u0439-\u043d\u0438\u0431\u0443\u0434\u044c \u0433\u043e\u0440\u043e\u0434, \u0447\u0442\u043e\u0431\u044b \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043d\u043e\u0432\u044b\u0439.";
_ratemeprompt = "\u0415\u0441\u043b\u0438 \u0432\u0430\u043c \u043f\u043e\u043d\u0440\u0430\u0432\u0438\u043b\u043e\u0441\u044c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435, \u043f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043e\u0446\u0435\u043d\u0438\u0442\u0435 \u0435\u0433\u043e \u0432 Google Play!";
_rateyesbutton = "";
_ratelaterbutton = "\u041d\u0435 \u0441\u0435\u0439\u0447\u0430\u0441";
_rateapp_titolo = BA.ObjectToString(mostCurrent._activity.getTitle());
_trad_lbl_previsioni_hours_desc = "\u041f\u043e\u0447\u0430\u0441\u043e\u0432\u043e\u0439 \u043f\u0440\u043e\u0433\u043d\u043e\u0437";
_trad_lbl_previsioni_altri_desc = "\u0410\u043a\u0442\u0443\u0430\u043b\u044c\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435";
_trad_lbl_previsioni2_altri_desc = "";
_trad_lbl_previsioni3_altri_desc = "";
_trad_lbl_previsioni4_altri_desc = "";
_trad_lbl_previsioni_next_desc = "\u041f\u0440\u043e\u0433\u043d\u043e\u0437 \u043d\u0430 5 \u0434\u043d\u0435\u0439";
_trad_lbl_previsioni_altri_descinfo = "\u0421\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0432\u0435\u0442\u0440\u0430";
_trad_lbl_curr_altri_direzinfo = "\u041d\u0430\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0432\u0435\u0442\u0440\u0430";
_trad_lbl_curr_altri_uminfo = "\u0412\u043b\u0430\u0436\u043d\u043e\u0441\u0442\u044c \u0432\u043e\u0437\u0434\u0443\u0445\u0430";
_trad_lbl_curr_altri_pressinfo = "\u0410\u0442\u043c\u043e\u0441\u0444\u0435\u0440\u043d\u043e\u0435 \u0434\u0430\u0432\u043b\u0435\u043d\u0438\u0435";
_trad_menu_colori = "\u0424\u043e\u043d\u043e\u0432\u044b\u0435 \u0446\u0432\u0435\u0442\u0430";
_trad_menu_iconset = "";
 }else if((_language).equals("")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Meteo Italia"));
_langparam = "&lang=fr";
_cityhint = "Inserisci qui il nome della localita'";
_temperaturelabel = "Temperatura";
_favoritestitle = "Localita' preferite";
_deletecitymessage = "Eliminare la citta' ?";
_yesbutton = "";
_nobutton = "";
_localtimelabel = "ora locale: ";
_noconnectionmessage = "Connessione assente, ricarica i dati.";
_warningtitle = "Attenzione";
_celsiuslabel = "celsius";
_fahrenheitlabel = "fahrenheit";
_maxlocationsmessage = "Raggiunto il numero massimo di localita' per questo telefono.";
_ratemeprompt = "Se ti piace quest'app, ti chiediamo di votarla!";
_rateyesbutton = "";
_ratelaterbutton = "Dopo";
_rateapp_titolo = BA.ObjectToString(mostCurrent._activity.getTitle());
_trad_lbl_previsioni_hours_desc = "Previsioni orarie";
_trad_lbl_previsioni_altri_desc = "Dettaglio";
_trad_lbl_previsioni2_altri_desc = "";
_trad_lbl_previsioni3_altri_desc = "";
_trad_lbl_previsioni4_altri_desc = "";
_trad_lbl_previsioni_next_desc = "Previsioni 5 giorni";
_trad_lbl_previsioni_altri_descinfo = "Velocita' del vento";
_trad_lbl_curr_altri_direzinfo = "Direzione del vento";
_trad_lbl_curr_altri_uminfo = "Umidita' dell'aria";
_trad_lbl_curr_altri_pressinfo = "Pressione barometrica";
_trad_menu_colori = "Colori";
_trad_menu_iconset = "Set di icone";
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Meteo Italia"));
_langparam = "&lang=en";
_cityhint = "Enter the name of a location";
_temperaturelabel = "Temperature";
_favoritestitle = "Favorite locations";
_deletecitymessage = "Delete the location ?";
_warningtitle = "Warning";
_yesbutton = "Yes";
_nobutton = "";
_localtimelabel = "local time: ";
_noconnectionmessage = "Connection is not available, please refresh.";
_celsiuslabel = "celsius";
_fahrenheitlabel = "fahrenheit";
_maxlocationsmessage = "Reached the maximum number of allowed locations for this phone.";
_ratemeprompt = "If you like this app, please rate it!";
_rateyesbutton = "";
_ratelaterbutton = "After";
_rateapp_titolo = BA.ObjectToString(mostCurrent._activity.getTitle());
_trad_lbl_previsioni_hours_desc = "Hourly forecast";
_trad_lbl_previsioni_altri_desc = "Details";
_trad_lbl_previsioni2_altri_desc = "";
_trad_lbl_previsioni3_altri_desc = "";
_trad_lbl_previsioni4_altri_desc = "";
_trad_lbl_previsioni_next_desc = "5 days meteo";
_trad_lbl_previsioni_altri_descinfo = "Wind speed";
_trad_lbl_curr_altri_direzinfo = "Wind direction";
_trad_lbl_curr_altri_uminfo = "Air humidity";
_trad_lbl_curr_altri_pressinfo = "Atmospheric pressure";
_trad_menu_colori = "Colors";
_trad_menu_iconset = "Icon sets";
 };
return "";
}
/**
 * Reloads loading.gif from assets after releasing the previous frames, shows the current frame and
 * starts the frame timer. The interval is that frame's own delay, so each frame stays on screen
 * for its own duration. _tmrgifloading_tick then advances the frames.
 */
public static String  _startloadinggif() throws Exception{
mostCurrent._loadinggif.DisposeFrames();
mostCurrent._loadinggif.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif");
if (_loadinggifframe==0) { 
_loadinggifframe = (int) (0);};
_loadinggiftimer.setInterval((long) (mostCurrent._loadinggif.Delay(_loadinggifframe)));
mostCurrent._imgloading_po.setBitmap(mostCurrent._loadinggif.Frame(_loadinggifframe));
_loadinggiftimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A tap on any saved city asks whether to delete it, using the name in upper case as the dialog
 * title. Only a positive answer deletes every row with that exact name, then rebuilds the panels,
 * stays on the add-city panel and re-adds the controls. Any other answer changes nothing.
 */
public static String  _lvelencocitta_po_itemclick(int _position,Object _value) throws Exception{
String _citta = "";
int _rispostadeleteconferma = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"meteo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db");
 };
if (_meteodb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db",anywheresoftware.b4a.keywords.Common.False);
 };
_citta = BA.ObjectToString(_value);
_rispostadeleteconferma = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_deletecitymessage),BA.ObjectToCharSequence(_citta.toUpperCase()),_yesbutton,_nobutton,"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cestinoB.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))).getObject()),mostCurrent.activityBA);
if (_rispostadeleteconferma==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"meteo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db");
 };
if (_meteodb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Single quotes are doubled so the name stays one SQL string literal: L'Aquila becomes
// 'L''Aquila'.
_meteodb.ExecNonQuery("DELETE FROM elenco_citta where citta_italia = '"+_citta.replace("'","''")+"' ");
_loadcitypanels();
mostCurrent._slidingdata.Initialize();
mostCurrent._slidingdata.Panels = mostCurrent._citypanels;
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._slidingdata,_animationduration);
mostCurrent._slidingdata.targetPanel = (int) (-1);
// With the city gone, _lastpanelindex has already shrunk by one; currentPanel is set one below the
// new add-city panel before the slide to the right.
mostCurrent._slidingdata.currentPanel = (int) (_lastpanelindex-1);
_slidepanel(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leftarrow.Initialize(mostCurrent.activityBA,"imgSinistra");
mostCurrent._leftarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_l.png").getObject());
mostCurrent._leftarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._leftarrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._rightarrow.Initialize(mostCurrent.activityBA,"imgDestra");
mostCurrent._rightarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_r.png").getObject());
mostCurrent._rightarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._rightarrow.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._plusbutton.Initialize(mostCurrent.activityBA,"imgPlus");
mostCurrent._plusbutton.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png").getObject());
mostCurrent._plusbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._plusbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
if (_sdkversion>9) { 
_showadbanner();
 };
 };
return "";
}
/**
 * Adds a tapped search result to the saved cities. The value has the form name_latitude_longitude,
 * as built by the search tick; an empty value, "0" or 0 only clears and hides the list. After the
 * insert it stops both timers, hides the search UI, rebuilds the panels and re-adds the controls.
 */
public static String  _lvsrccitta_itemclick(int _position,Object _value) throws Exception{
String[] _thisstation = null;
if (!(_value).equals((Object)("")) && !(_value).equals((Object)("0")) && !(_value).equals((Object)(0))) { 
new anywheresoftware.b4a.objects.IME().HideKeyboard(mostCurrent.activityBA);
// value is "name_latitude_longitude"
_thisstation = anywheresoftware.b4a.keywords.Common.Regex.Split("_",BA.ObjectToString(_value));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"meteo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db");
 };
if (_meteodb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_meteodb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"meteo.db",anywheresoftware.b4a.keywords.Common.False);
 };
_meteodb.ExecNonQuery("Insert into elenco_citta (citta_italia, lati, longi) values ('"+_thisstation[(int) (0)].replace("'","''")+"', '"+_thisstation[(int) (1)]+"', '"+_thisstation[(int) (2)]+"')");
_meteodb.Close();
mostCurrent._lvsrccitta.Clear();
mostCurrent._lvsrccitta.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgloading_po.setVisible(anywheresoftware.b4a.keywords.Common.False);
_searchtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_loadinggiftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_loadcitypanels();
mostCurrent._slidingdata.Initialize();
mostCurrent._slidingdata.Panels = mostCurrent._citypanels;
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._slidingdata,_animationduration);
mostCurrent._slidingdata.targetPanel = (int) (-1);
// currentPanel is set two below the add-city panel before sliding right. With 4 cities after the
// insert, _lastpanelindex is 4 and currentPanel is 2.
mostCurrent._slidingdata.currentPanel = (int) (_lastpanelindex-2);
_slidepanel(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leftarrow.Initialize(mostCurrent.activityBA,"imgSinistra");
mostCurrent._leftarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_l.png").getObject());
mostCurrent._leftarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._leftarrow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._rightarrow.Initialize(mostCurrent.activityBA,"imgDestra");
mostCurrent._rightarrow.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frecia_r.png").getObject());
mostCurrent._rightarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._rightarrow.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)7),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._plusbutton.Initialize(mostCurrent.activityBA,"imgPlus");
mostCurrent._plusbutton.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png").getObject());
mostCurrent._plusbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._plusbutton.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
if (_sdkversion>9) { 
_showadbanner();
 };
 }else {
mostCurrent._lvsrccitta.Clear();
mostCurrent._lvsrccitta.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Opens the full-width theme menu. Each item's click raises MenuClick, which reaches
 * _menuclick_click. Items come from colori_sfondo.db ordered by the ordine column, each keyed with
 * a running number from 1. Rows without an image get a null bitmap. _colornames keeps the same key
 * to name pairs, and the menu is shown with the "Fade" effect.
 */
public static String  _showcolormenu() throws Exception{
int _keycolorprogr = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menuicon = null;
String _imagename = "";
int _i = 0;
mostCurrent._menubackground.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mm.png");
mostCurrent._slidingmenu._initialize(mostCurrent.activityBA,mostCurrent._activity,main.getObject(),"","MenuClick","",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent,mostCurrent._menubackground);
if (_colorsdb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"colori_sfondo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db");
 };
_colorsdb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db",anywheresoftware.b4a.keywords.Common.False);
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// _menuclick_click turns key numbers back into fixed color names, so the ordine order in the table
// has to match that list, from 1 Nero to 12 Lillà.
_cursor.setObject((android.database.Cursor)(_colorsdb.ExecQuery("SELECT nome, immagine, ordine FROM colori order by ordine")));
mostCurrent._colornames.Initialize();
mostCurrent._colornames.Clear();
// menu keys start at 1, as expected by MenuClick_Click
_keycolorprogr = (int) (1);
{
final int step27 = 1;
final int limit27 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
_cursor.setPosition(_i);
_menuicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imagename = _cursor.GetString("immagine");
if (_imagename!= null && !(_imagename).equals("")) { 
_menuicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cursor.GetString("immagine"));
mostCurrent._slidingmenu._additem(_menuicon,_cursor.GetString("nome"),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Transparent,_keycolorprogr);
 }else {
mostCurrent._slidingmenu._additem((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),_cursor.GetString("nome"),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Transparent,_keycolorprogr);
 };
mostCurrent._colornames.Put((Object)(_keycolorprogr),(Object)(_cursor.GetString("nome")));
_keycolorprogr = (int) (_keycolorprogr+1);
 }
};
_cursor.Close();
_colorsdb.Close();
mostCurrent._slidingmenu._setmenustyle(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._slidingmenu._showmenu("Fade");
return "";
}
/**
 * Maps the menu key to a fixed color name and marks it as the chosen theme, then re-reads the
 * chosen color and repaints the background. The key is compared with boxed Integers, so it must
 * arrive as an Integer. A key outside 1 to 12 changes nothing but still repaints with the current
 * color.
 */
public static String  _menuclick_click(Object _itemvalue) throws Exception{
String[] _basecolor = null;
if ((_itemvalue).equals((Object)(1))) { 
_setcolortheme("Nero");
 }else if((_itemvalue).equals((Object)(2))) { 
_setcolortheme("Blu");
 }else if((_itemvalue).equals((Object)(3))) { 
_setcolortheme("Rosso scuro");
 }else if((_itemvalue).equals((Object)(4))) { 
_setcolortheme("Verde scuro");
 }else if((_itemvalue).equals((Object)(5))) { 
_setcolortheme("Verde mare");
 }else if((_itemvalue).equals((Object)(6))) { 
_setcolortheme("Blu scuro");
 }else if((_itemvalue).equals((Object)(7))) { 
_setcolortheme("Indaco");
 }else if((_itemvalue).equals((Object)(8))) { 
_setcolortheme("Grigio");
 }else if((_itemvalue).equals((Object)(9))) { 
_setcolortheme("Rosso");
 }else if((_itemvalue).equals((Object)(10))) { 
_setcolortheme("Viola");
 }else if((_itemvalue).equals((Object)(11))) { 
_setcolortheme("Porpora");
 }else if((_itemvalue).equals((Object)(12))) { 
_setcolortheme("Lill\u00e0");
 };
_basecolor = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_getselectedcolor());
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (Double.parseDouble(_basecolor[(int) (0)])),(int) (Double.parseDouble(_basecolor[(int) (1)])),(int) (Double.parseDouble(_basecolor[(int) (2)]))));
return "";
}
/**
 * Same flow as _showcolormenu, but for icone.db: the click event is MenuIconClick and the map is
 * _iconnames. The query has no ORDER BY, so keys follow the order the database returns the rows
 * in.
 */
public static String  _showiconmenu() throws Exception{
int _keyiconprogr = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menuicon = null;
String _imagename = "";
int _i = 0;
mostCurrent._menubackground.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mm.png");
mostCurrent._slidingmenu._initialize(mostCurrent.activityBA,mostCurrent._activity,main.getObject(),"","MenuIconClick","",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent,mostCurrent._menubackground);
if (_iconsdb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icone.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db");
 };
_iconsdb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db",anywheresoftware.b4a.keywords.Common.False);
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_iconsdb.ExecQuery("SELECT nome, gruppo, immagine FROM icone ")));
mostCurrent._iconnames.Initialize();
mostCurrent._iconnames.Clear();
// menu keys start at 1, as expected by MenuIconClick_Click
_keyiconprogr = (int) (1);
{
final int step14 = 1;
final int limit14 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_cursor.setPosition(_i);
_menuicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imagename = _cursor.GetString("immagine");
if (_imagename!= null && !(_imagename).equals("")) { 
_menuicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cursor.GetString("immagine"));
mostCurrent._slidingmenu._additem(_menuicon,_cursor.GetString("nome"),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Transparent,_keyiconprogr);
 }else {
mostCurrent._slidingmenu._additem((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),_cursor.GetString("nome"),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Transparent,_keyiconprogr);
 };
mostCurrent._iconnames.Put((Object)(_keyiconprogr),(Object)(_cursor.GetString("nome")));
_keyiconprogr = (int) (_keyiconprogr+1);
 }
};
_cursor.Close();
_iconsdb.Close();
mostCurrent._slidingmenu._setmenustyle(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._slidingmenu._showmenu("Fade");
return "";
}
/**
 * Keys 1 and 2 select the groups "classiche" and "colorate"; keys 3 to 10 pass an empty group
 * name. Afterwards _reloadlayout builds every weather panel again.
 */
public static String  _menuiconclick_click(Object _itemvalue) throws Exception{
if ((_itemvalue).equals((Object)(1))) { 
_seticonset("classiche");
 }else if((_itemvalue).equals((Object)(2))) { 
_seticonset("colorate");
 }else if((_itemvalue).equals((Object)(3))) { 
_seticonset("");
 }else if((_itemvalue).equals((Object)(4))) { 
_seticonset("");
 }else if((_itemvalue).equals((Object)(5))) { 
_seticonset("");
 }else if((_itemvalue).equals((Object)(6))) { 
_seticonset("");
 }else if((_itemvalue).equals((Object)(7))) { 
_seticonset("");
 }else if((_itemvalue).equals((Object)(8))) { 
_seticonset("");
 }else if((_itemvalue).equals((Object)(9))) { 
_seticonset("");
 }else if((_itemvalue).equals((Object)(10))) { 
_seticonset("");
 };
_reloadlayout();
return "";
}
public static String  _mwadi_adclosed() throws Exception{
return "";
}
/**
 * Shows the interstitial as soon as it has loaded.
 */
public static String  _mwadi_adloaded() throws Exception{
mostCurrent._interstitialads.Show(mostCurrent.activityBA);
return "";
}
public static String  _openmenu_click() throws Exception{
_showcolormenu();
return "";
}
public static String  _openmenuicon_click() throws Exception{
_showiconmenu();
return "";
}
/**
 * Opens the privacy page in the browser through a view intent.
 */
public static String  _openmenup_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _intentbrowser = null;
_intentbrowser = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intentbrowser.OpenBrowser("http://www.app-privacy.example/Privacy/PrivacyApps.html")));
return "";
}
/**
 * Process-wide initialization, run once through initializeProcessGlobals. It creates the four
 * timers with their intervals and event names and the four unopened SQL handles, and empties every
 * text field until _setlanguagetexts fills it. The GIF timer starts with interval 0 until
 * _startloadinggif sets it from a frame delay.
 */
public static String  _process_globals() throws Exception{
_animationtimer = new Timer();
_animationtimer.Initialize(processBA,"tmrAnimation",10L);
_savedpanel = 0;
_adheight = 0;
_loadinggiftimer = new Timer();
_loadinggifframe = 0;
_loadinggiftimer.Initialize(processBA,BA.__b(new byte[]{}, 579880),0L);
_meteodb = new SQL();
_cittadb = new SQL();
_colorsdb = new SQL();
_iconsdb = new SQL();
_sparedouble1 = 0.0;
_sparedouble2 = 0.0;
_ticktimer = new Timer();
_ticktimer.Initialize(processBA,BA.__b(new byte[]{}, 7995),1000L);
_searchtimer = new Timer();
_searchtimer.Initialize(processBA,BA.__b(new byte[]{}, 593217),2500L);
_timezoneapikey = BA.__b(new byte[]{}, 131698);
_localtimelabel = "";
_favoritestitle = "";
_deletecitymessage = "";
_yesbutton = "";
_nobutton = "";
_temperaturelabel = "";
_cityhint = "";
_noconnectionmessage = "";
_warningtitle = "";
_celsiuslabel = "";
_fahrenheitlabel = "";
_ratemeprompt = "";
_rateyesbutton = "";
_ratelaterbutton = "";
_rateapp_titolo = "";
_maxlocationsmessage = "";
_trad_lbl_previsioni_hours_desc = "";
_trad_lbl_previsioni_altri_desc = "";
_trad_lbl_previsioni2_altri_desc = "";
_trad_lbl_previsioni3_altri_desc = "";
_trad_lbl_previsioni_next_desc = "";
_trad_lbl_previsioni4_altri_desc = "";
_trad_lbl_previsioni_altri_descinfo = "";
_trad_lbl_curr_altri_direzinfo = "";
_trad_lbl_curr_altri_uminfo = "";
_trad_lbl_curr_altri_pressinfo = "";
_trad_menu_colori = "";
_trad_menu_iconset = "";
_sparestring4 = BA.__b(new byte[]{}, 910964);
return "";
}
/**
 * Clears the in_uso mark on every row and then sets it on rows named _colorname. The order
 * matters: the other way round would clear the new mark too. The database is closed again
 * afterwards.
 */
public static String  _setcolortheme(String _colorname) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"colori_sfondo.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db");
 };
if (_colorsdb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_colorsdb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"colori_sfondo.db",anywheresoftware.b4a.keywords.Common.False);
 };
_colorsdb.ExecNonQuery("UPDATE colori set in_uso = '0' ");
_colorsdb.ExecNonQuery("UPDATE colori set in_uso = '1' where nome = '"+_colorname+"' ");
_colorsdb.Close();
return "";
}
/**
 * Same pattern with the attivo column: every icon row is cleared, then the rows of the chosen
 * group are marked.
 */
public static String  _seticonset(String _groupname) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icone.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db");
 };
if (_iconsdb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_iconsdb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db",anywheresoftware.b4a.keywords.Common.False);
 };
_iconsdb.ExecNonQuery("UPDATE icone set attivo = '0' ");
_iconsdb.ExecNonQuery("UPDATE icone set attivo = '1' where gruppo = '"+_groupname+"' ");
_iconsdb.Close();
return "";
}
/**
 * The timer is one-shot. It disables itself and takes a single jump step, and the next animation
 * end restarts it if the target is still ahead.
 */
public static String  _tmranimation_tick() throws Exception{
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_startpanelanimation();
return "";
}
/**
 * Advances the loading animation one frame and wraps at the frame count; with 8 frames, index 7 is
 * followed by 0. The next interval is the delay of the frame now shown. An exception stops the
 * animation, since the timer was disabled first, and is stored on processBA instead of being
 * thrown.
 */
public static String  _tmrgifloading_tick() throws Exception{
try {
_loadinggiftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_loadinggifframe = (int) (_loadinggifframe+1);
if (_loadinggifframe>=mostCurrent._loadinggif.getFrameCount()) { 
_loadinggifframe = (int) (0);
 };
_loadinggiftimer.setInterval((long) (mostCurrent._loadinggif.Delay(_loadinggifframe)));
mostCurrent._imgloading_po.setBitmap(mostCurrent._loadinggif.Frame(_loadinggifframe));
_loadinggiftimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e); }
;
return "";
}
/**
 * Runs once after typing has paused. It disables its own timer, opens citta.db, trims the stored
 * text, capitalizes it and lists every place whose name contains it, ordered by name. The list was
 * cleared by _txtcitta_po_textchanged before the timer started, and the loading image and the
 * keyboard are hidden at the end.
 */
public static String  _tmrtxtricercacitta_tick() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _firstletter = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _otherletters = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _searchterm = "";
int _i = 0;
_searchtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_cittadb.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"citta.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"citta.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"citta.db");
 };
_cittadb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"citta.db",anywheresoftware.b4a.keywords.Common.False);
 };
_searchterm = _searchtext;
_searchterm = mostCurrent._stringutils._trim(_searchterm);
_firstletter = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_firstletter.Initialize();
_otherletters = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_otherletters.Initialize();
// capitalize the first letter, lower-case the rest
{
final int step19 = 1;
final int limit19 = (int) (_searchterm.length()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
if (_i==0) { 
_firstletter.Append(BA.ObjectToString(_searchterm.toUpperCase().charAt(_i)));
 }else {
_otherletters.Append(BA.ObjectToString(_searchterm.toLowerCase().charAt(_i)));
 };
 }
};
// "  rOMA " is trimmed to "rOMA" and becomes "Roma". An empty term leaves both builders empty and
// the LIKE matches every row.
_searchterm = _firstletter.ToString()+_otherletters.ToString();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_cittadb.ExecQuery("SELECT citta_italia, lati, longi FROM LOCALITA where citta_italia like '%"+_searchterm.replace("'","''")+"%' order by citta_italia")));
{
final int step32 = 1;
final int limit32 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32)) ) {
_cursor.setPosition(_i);
// Shows the name; the hidden value joins name, latitude and longitude with underscores for
// _lvsrccitta_itemclick to split.
mostCurrent._lvsrccitta.AddSingleLine2(BA.ObjectToCharSequence(_cursor.GetString("citta_italia")),(Object)(_cursor.GetString("citta_italia")+"_"+_cursor.GetString("lati")+"_"+_cursor.GetString("longi")));
// Semi-transparent blue with alpha 195 of 255, used for the list, its scrolling background and
// each label.
mostCurrent._lvsrccitta.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(195,(int) (43),(int) (108),(int) (192)));
mostCurrent._lvsrccitta.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(195,(int) (43),(int) (108),(int) (192)));
mostCurrent._lvsrccitta.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lvsrccitta.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(195,(int) (43),(int) (108),(int) (192)));
mostCurrent._lvsrccitta.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvsrccitta.getSingleLineLayout().Label.setTextSize((float) (16));
mostCurrent._lvsrccitta.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }
};
_cursor.Close();
_cittadb.Close();
mostCurrent._imgloading_po.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadinggiftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
new anywheresoftware.b4a.objects.IME().HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Reacts to the text box. Two or more characters store the text, start the loading animation,
 * clear and show the result list and enable the search timer. An empty box clears and hides the
 * results. A single character changes nothing, so going from "Ro" back to "R" leaves the previous
 * results on screen.
 */
public static String  _txtcitta_po_textchanged(String _oldtext,String _newtext) throws Exception{
if (mostCurrent._txtcitta_po.getText().length()==1) { 
 };
// searching starts from two characters
if (mostCurrent._txtcitta_po.getText().length()>=2) { 
_searchtext = _newtext;
mostCurrent._imgloading_po.setVisible(anywheresoftware.b4a.keywords.Common.True);
_startloadinggif();
mostCurrent._lvsrccitta.Clear();
mostCurrent._lvsrccitta.setVisible(anywheresoftware.b4a.keywords.Common.True);
_searchtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._txtcitta_po.getText().length()==0) { 
mostCurrent._lvsrccitta.Clear();
mostCurrent._lvsrccitta.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imgloading_po.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The first call of an instance creates a smart banner and adds it along the bottom: full width,
 * _adheight tall, at y = height minus _adheight (1920 - 100 = 1820 px). Later calls add the
 * existing banner view back, since _loadcitypanels removed it, and request a new ad.
 */
public static String  _showadbanner() throws Exception{
if (mostCurrent._adview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"","",mostCurrent._adview.SIZE_SMART_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (_adheight));
mostCurrent._adview.LoadAd();
 }else {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (_adheight));
mostCurrent._adview.LoadAd();
 };
return "";
}

    /**
     * Posted by onResume to raise activity_resume after the current message finishes. It holds the
     * activity weakly and does nothing if another instance has become current or none is current.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (main.mostCurrent == null || main.mostCurrent != activity.get())
                return;
            main.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            main.processBA.raiseEvent(main.mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress for a key code, either posted for Back on newer platforms or called
     * at once. A False result for Back finishes the activity and counts as handled. For other
     * keys, False means not handled, so onKeyDown passes the key to the superclass. True or null
     * counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean res = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the stored event name plus "_click", with the item title as sender, and consumes the
     * click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once for the
     * current instance. It stops when the layout step has already run or when no instance is
     * current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (main.afterFirstLayout)
                return;
            if (main.mostCurrent == null)
                return;

            if (main.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured size into the layout params, fixing the root at the size it
            // first laid out at.
            main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
            main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
            main.afterFirstLayout = true;
            main.mostCurrent.afterFirstLayout();
        }
    }
}
