/*
 * Builds the RemoteViews content of a home-screen widget, and renders the same content into an
 * offscreen bitmap for previews. A concrete subclass is created by class name through reflection.
 * It sets the layout resource, grid size and feature flags, and supplies its colors through
 * applyColors(), which writes into the shared currentViews through the helper setters.
 * updateWidget() and renderBitmap() both run initialize() to resolve addresses and create the
 * clocks, weather renderer, calendar and battery renderer. They then build the full view and lay
 * the calendar, clock and battery parts on top. After a preview exists, applyChange() redraws only
 * the part a configuration change touches and returns a new bitmap.
 */
package com.talrilio.uniquewidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.OnWidgetClickedActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.WidgetConstants;
import com.talrilio.uniquewidget.theme.ColorUtils;
import com.talrilio.uniquewidget.theme.DensityUtils;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.LegacyAddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherInfoCache;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weatherpages.WeatherPagerFragment;
import com.talrilio.uniquewidget.widget.degree.DatabaseWidget;
import com.talrilio.uniquewidget.widget.degree.AnalogClockWidget;
import com.talrilio.uniquewidget.widget.degree.DigitalClockWidget;
import com.talrilio.uniquewidget.widget.degree.WidgetRenderer;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;
import com.talrilio.uniquewidget.widget.config.ConfigChange;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public abstract class WidgetLayout {
  private static final String TAG = WidgetLayout.class.getSimpleName();

  /**
   * Nine forecast day label ids. Index i holds the label for the day at offset i + 1 from today,
   * as setForecastDayLabels() formats them.
   */
  private static final int[] tomorrowLabelIds = {R.id.widget_tom_label, R.id.widget_tom2_label,
      R.id.widget_tom3_label, R.id.widget_tom4_label, R.id.widget_tom5_label, R.id.widget_tom6_label,
      R.id.widget_tom7_label, R.id.widget_tom8_label, R.id.widget_tom9_label};
  // Only the first four days have second-locale labels; the remaining entries stay 0
  private static final int[] tomorrowLabelLocale2Ids = new int[]{R.id.widget_tom_label_locale2,
      R.id.widget_tom2_label_locale2, R.id.widget_tom3_label_locale2, R.id.widget_tom4_label_locale2,
      0, 0, 0, 0, 0};

  /**
   * Title and preview drawable pairs, one per feature combination. getLayoutInfo() picks among
   * them, and getTitle() reads the title resource.
   */
  private static final LayoutInfo ANALOG_BATTERY_WEATHER = new LayoutInfo(R.string.aclock_battery_weather, R.drawable.aclock_battery_weather);
  private static final LayoutInfo DIGITAL_BATTERY_WEATHER = new LayoutInfo(R.string.dclock_battery_weather, R.drawable.dclock_battery_weather);
  private static final LayoutInfo ANALOG_WEATHER = new LayoutInfo(R.string.aclock_weather, R.drawable.aclock_weather);
  private static final LayoutInfo DIGITAL_WEATHER = new LayoutInfo(R.string.dclock_weather, R.drawable.dclock_weather);
  private static final LayoutInfo ANALOG_BATTERY = new LayoutInfo(R.string.aclock_battery, R.drawable.aclock_battery);
  private static final LayoutInfo DIGITAL_BATTERY = new LayoutInfo(R.string.dclock_battery, R.drawable.dclock_battery);
  private static final LayoutInfo ANALOG = new LayoutInfo(R.string.aclock, R.drawable.aclock);
  private static final LayoutInfo DIGITAL = new LayoutInfo(R.string.dclock, R.drawable.dclock);
  private static final LayoutInfo WEATHER = new LayoutInfo(R.string.weather, R.drawable.weather);
  private static final LayoutInfo BATTERY = new LayoutInfo(R.string.battery, R.drawable.battery);

  // One options object; the subclasses read it under both names.
  protected final WidgetOptions colorTheme, ColorTheme;
  /**
   * The context kept here is the application context, so a layout never holds on to the caller's
   * shorter-lived context.
   */
  protected AppWidgetManager appWidgetManager;
  protected Context context;

  /**
   * These helpers are created by initialize() and, for the clocks and renderer, kept if already
   * present. Code that reaches them before initialize() runs sees null.
   */
  private com.talrilio.uniquewidget.widget.degree.BackgroundTinter tinter;
  private com.talrilio.uniquewidget.widget.degree.LocalizedDate localizedDate;
  private com.talrilio.uniquewidget.widget.degree.BatteryRenderer batteryRenderer;
  private DatabaseWidget primaryClock;
  private DatabaseWidget secondaryClock;
  protected WidgetRenderer widgetRenderer;

  // Flags for rendering configuration
  protected ClockType clockType = ClockType.NONE;
  protected int variant;
  protected String datePattern = "dd MMMM yyyy";
  protected String weekdayFormat = "EEEE";
  protected boolean showDate = false;
  protected boolean showWeather = false;
  protected WidgetShape shape = WidgetShape.NONE;
  protected boolean secondLocale = false;
  protected boolean showCondition, clockClickable, dateClickable;
  protected boolean showForecast = true, showHourly;

  /**
   * Grid size in cells, set by subclasses before initLayout() turns it into widthPx and heightPx
   * for the preview bitmap.
   */
  protected int columns;
  protected int rows;
  public float widthPx;
  public float heightPx;
  protected int layoutRes;
  protected int iconRes;

  /**
   * These stay null until resolveAddresses() runs, either from initialize() or lazily from the
   * getters and time zone accessors.
   */
  private AddressInfo primaryAddress = null;
  private AddressInfo secondaryAddress = null;

  /**
   * -1 marks "no level seen yet", so the first battery reading always counts as new.
   */
  private int lastBatteryLevel = -1;
  /**
   * Target of every color and text helper below. It is replaced in applyLayout() and
   * rebuildViews(), so helpers must only be called after one of those has set it.
   */
  private RemoteViews currentViews;
  /**
   * The inflated preview from renderBitmap(). applyChange() reapplies partial updates onto it and
   * draws it again.
   */
  private View previewView;
  private boolean flagSet = false;
  private boolean enabled = true;

  protected int widgetId;

  /**
   * Read once, at construction. A later change to the setting only affects layouts created
   * afterwards.
   */
  private String hotspotMode;

  /**
   * The options object is stored by reference, so saves made later by fixAddresses() write back
   * into the same object the caller passed in.
   */
  protected WidgetLayout(
      Context context,
      int widgetId,
      WidgetOptions options) {
    this.context = context.getApplicationContext();
    this.appWidgetManager = AppWidgetManager.getInstance(this.context);

    this.widgetId = widgetId;
    this.colorTheme = ColorTheme = options;

    hotspotMode = AppSettings.getHotspotMode(this.context);
  }

  public boolean hasSecondLocale() {
    return secondLocale;
  }

  public ClockType getClockType() {
    return clockType;
  }

  public boolean isStandardClock() {
    return clockType == ClockType.ANALOG || clockType == ClockType.DIGITAL;
  }

  public boolean isAnalogWithSeconds() {
    return clockType == ClockType.ANALOG_WITH_SECONDS;
  }

  public boolean isAnalog() {
    return clockType == ClockType.ANALOG || clockType == ClockType.ANALOG_WITH_SECONDS;
  }

  public boolean isDigital() {
    return clockType == ClockType.DIGITAL;
  }

  public boolean hasClock() {
    return clockType != ClockType.NONE;
  }

  public boolean hasWeather() {
    return showWeather;
  }

  public boolean hasBattery() {
    return shape != WidgetShape.NONE;
  }

  public boolean isRectBattery() {
    return shape == WidgetShape.RECT;
  }

  /**
   * Needs a public constructor taking (Context, int, WidgetOptions) on the named class. Any
   * reflective failure is printed and yields null, and so does a null class name, so callers must
   * check for null.
   */
  public static WidgetLayout createLayout(Context context, int widgetId, WidgetOptions options) {
    String cls = options.layoutClassName;
    if (cls == null) {
      return null;
    }
    WidgetLayout layout = null;
    try {
      Constructor<?> ctor = Class.forName(cls).getConstructor(Context.class, int.class,
          com.talrilio.uniquewidget.preferences.WidgetOptions.class);
      layout = (WidgetLayout) ctor.newInstance(context, widgetId, options);
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return layout;
  }

  /**
   * Loads the stored options for this widget id before creating the layout.
   */
  public static WidgetLayout createLayout(Context context, int widgetId) {
    WidgetOptions options = new com.talrilio.uniquewidget.preferences.WidgetPreferences(context, widgetId).loadOptions();
    return createLayout(context, widgetId, options);
  }

  /**
   * Uses fresh default options and widget id -1, for building a layout that has no stored widget
   * behind it, such as a preview of a given class.
   */
  public static WidgetLayout createLayout(Context context, String cls) {
    WidgetOptions options = new WidgetOptions();
    options.layoutClassName = cls;
    return createLayout(context, -1, options);
  }

  /**
   * Both dimensions are multiplied by 100 before conversion. For example, columns 4 is passed to
   * dpToPx as 400.
   */
  protected void initLayout() {
    // The results are the only size used by renderBitmap() and drawBitmap(), so a subclass must
    // call this after setting columns and rows. A 4 by 2 grid, for example, gives dpToPx(400) by
    // dpToPx(200).
    int width = columns * 100;
    int height = rows * 100;
    widthPx = DensityUtils.dpToPx(width, context);
    heightPx = DensityUtils.dpToPx(height, context);
  }

  /**
   * Subclasses write their colors here through the setters below. Those setters target
   * currentViews, which the caller must have set first.
   */
  protected abstract void applyColors();

  /**
   * Each part is set up only when its flag is on, so the clocks, renderer and battery renderer
   * stay null for layouts without those features. The tinter is always created, because
   * applyLayout() and refreshTint() call it unconditionally.
   */
  private void initialize() {
    resolveAddresses();
    if (hasClock()) {
      setupClocks();
    }
    if (hasWeather()) {
      setupRenderer();
    }
    if (showDate) {
      setupCalendar();
    }
    if (hasBattery()) {
      // Starts the battery renderer at the fixed level 68. refreshBattery() later calls setLevel
      // again with the measured level through applyBattery().
      setupBatteryRenderer(68);
    }
    tinter = new com.talrilio.uniquewidget.widget.degree.BackgroundTinter(context, this);
  }

  /**
   * Gson yields null for a missing JSON string, and each such address falls back to the first
   * saved address. When none is saved, it falls back to FakeData. Both fallbacks load the
   * repository separately.
   */
  private void resolveAddresses() {
    primaryAddress = new Gson().fromJson(colorTheme.addressInfo, AddressInfo.class);
    secondaryAddress = new Gson().fromJson(colorTheme.addressInfo2, AddressInfo.class);
    if (primaryAddress == null) {
      ArrayList<AddressInfo> addressInfoList = AddressRepository.getInstance(context).loadAddresses();
      if (addressInfoList != null && !addressInfoList.isEmpty()) {
        primaryAddress = addressInfoList.get(0);
      } else {
        primaryAddress = FakeData.newAddressInfo();
      }
    }
    if (secondaryAddress == null) {
      ArrayList<AddressInfo> addressInfoList = AddressRepository.getInstance(context).loadAddresses();
      if (addressInfoList != null && !addressInfoList.isEmpty()) {
        secondaryAddress = addressInfoList.get(0);
      } else {
        secondaryAddress = FakeData.newAddressInfo();
      }
    }
    // Runs after the fallbacks, so both addresses are non-null when it checks their city.
    fixAddresses();
  }

  /**
   * An address whose city came out null is read again as the legacy JSON shape and converted. The
   * converted form is then written back into the options and saved, so later loads parse it
   * directly. Each address that needed this causes its own save.
   */
  private void fixAddresses() {
    if (primaryAddress.getCity() == null) {
      primaryAddress = new Gson().fromJson(colorTheme.addressInfo, LegacyAddressInfo.class).toAddressInfo();
      colorTheme.addressInfo = new Gson().toJson(primaryAddress);
      new com.talrilio.uniquewidget.preferences.WidgetPreferences(context, widgetId).save(colorTheme);
    }
    if (secondaryAddress.getCity() == null) {
      secondaryAddress = new Gson().fromJson(colorTheme.addressInfo2, LegacyAddressInfo.class).toAddressInfo();
      colorTheme.addressInfo2 = new Gson().toJson(secondaryAddress);
      new com.talrilio.uniquewidget.preferences.WidgetPreferences(context, widgetId).save(colorTheme);
    }
  }

  public DatabaseWidget getPrimaryClock() {
    return this.primaryClock;
  }

  /**
   * Also points the clock back at this layout, so an injected clock renders against this widget.
   * Null clears the clock without that call.
   */
  public void setPrimaryClock(DatabaseWidget primaryClock) {
    this.primaryClock = primaryClock;
    if (this.primaryClock != null) {
      this.primaryClock.setWidget(this);
    }
  }

  public DatabaseWidget getSecondaryClock() {
    return this.secondaryClock;
  }

  public void setSecondaryClock(DatabaseWidget secondaryClock) {
    this.secondaryClock = secondaryClock;
    if (this.secondaryClock != null) {
      this.secondaryClock.setWidget(this);
    }
  }

  /**
   * Only fills in clocks that are still missing, so clocks injected through the setters survive
   * initialize(). Any clock type that isAnalog() rejects gets a digital clock. The secondary clock
   * is created only when secondLocale is set, and its constructor gets false as the third
   * argument.
   */
  private void setupClocks() {
    if (isAnalog()) {
      if (primaryClock == null) {
        primaryClock = new AnalogClockWidget(context, this);
      }
      if (secondLocale && secondaryClock == null) {
        secondaryClock = new AnalogClockWidget(context, this, false);
      }
    } else {
      if (primaryClock == null) {
        primaryClock = new DigitalClockWidget(context, this);
      }
      if (secondLocale && secondaryClock == null) {
        secondaryClock = new DigitalClockWidget(context, this, false);
      }
    }
  }

  public WidgetRenderer getRenderer() {
    return widgetRenderer;
  }

  /**
   * Like the clock setters, this links the new renderer back to this layout before it is used.
   */
  public void setRenderer(WidgetRenderer renderer) {
    this.widgetRenderer = renderer;
    if (this.widgetRenderer != null) {
      this.widgetRenderer.setConfig(this);
    }
  }

  private void setupRenderer() {
    widgetRenderer = widgetRenderer == null ? new WidgetRenderer(context, this) : widgetRenderer;
  }

  /**
   * In DIALOG mode a tap anywhere on the root opens the click activity for this widget. Using the
   * widget id as the request code keeps each widget's PendingIntent apart, and FLAG_UPDATE_CURRENT
   * refreshes the extras of one that already exists.
   */
  private void setupDialogClick(RemoteViews views) {
    if (hotspotMode.equals("DIALOG")) {
      Intent intent = new Intent(context, OnWidgetClickedActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
      PendingIntent pending = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      views.setOnClickPendingIntent(R.id.widget_root, pending);
    }
  }

  /**
   * Does nothing unless the mode is HOTSPOT. The same intent is bound to each listed view, and the
   * widget id serves as the request code.
   */
  private void setHotspotClicks(Intent intent, RemoteViews views, int... resIds) {
    if (hotspotMode.equals("HOTSPOT")) {
      for (int resId : resIds) {
        PendingIntent pending = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(resId, pending);
      }
    }
  }

  /**
   * Order matters here. initialize() must run first because buildViews() uses the tinter, the
   * clocks and the addresses it creates. The full update replaces everything on the widget, so the
   * calendar, clock and battery parts are pushed afterwards as partial updates that build
   * on it.
   */
  public void updateWidget() {
    initialize();
    RemoteViews views = buildViews();
    appWidgetManager.updateAppWidget(widgetId, views);
    refreshAll();
  }

  /**
   * Every build, full or partial, starts from a fresh RemoteViews of the subclass layout. Partial
   * pushes therefore carry only the actions set on them.
   */
  protected RemoteViews createRemoteViews() {
    return new RemoteViews(context.getPackageName(), getLayoutId());
  }

  protected RemoteViews buildViews() {
    RemoteViews views = createRemoteViews();
    applyLayout(views);
    return views;
  }

  /**
   * Tinting runs on the local views before currentViews is assigned, because applyTint() takes the
   * views directly. Everything after the assignment, including applyColors(), writes through the
   * helpers into currentViews.
   */
  protected void applyLayout(RemoteViews views) {
    // Widget on click view
    setupDialogClick(views);

    applyTint(views);

    currentViews = views;

    setLocations(currentViews);
    views.setTextViewText(R.id.labelcity, context.getString(R.string.widget_label_city));
    views.setTextViewText(R.id.labeldate, context.getString(R.string.widget_label_date));

    // Battery
    if (shape == WidgetShape.CIRCLE) {
      setTextColor(R.id.widget_battery_capasity, colorTheme.bgColor1);
    }
    if (shape == WidgetShape.RECT) {
      setTextColor(R.id.widget_battery_capasity, colorTheme.wthrBatColor1);
    }
    applyColors();
    updateWeatherViews(views);

    // Clocks
    if (hasClock()) {
      // Only the static part of each clock is set here. The dynamic part arrives with the
      // refreshAll() that follows in updateWidget() and renderBitmap().
      primaryClock.updateStatic(views);
      if (secondLocale) {
        secondaryClock.updateStatic(views);
      }
      // clock hotspot
      Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
      setHotspotClicks(intent, views, R.id.clock);
    }

    if (hasBattery()) {
      //Battery hotspot
      Intent intent = new Intent(context, com.talrilio.uniquewidget.MainActivity.class).setAction(WidgetConstants.MAIN_A_GO_BATTERY);
      setHotspotClicks(intent, views, R.id.battery);
    }
  }

  /**
   * Both caches are looked up even when there is no second locale. Hourly data is shown only for
   * the primary address, and only when the renderer reports it. widgetRenderer is non-null here
   * because showWeather also makes initialize() create it.
   */
  private void updateWeatherViews(RemoteViews view) {
    if (showWeather) {
      WeatherInfoCache cache = WeatherRepository.forAddress(
          context, primaryAddress).getCache();
      WeatherInfoCache cache2 = WeatherRepository.forAddress(
          context, secondaryAddress).getCache();
      setCurrentWeather(view, cache.getWeatherInformation(), true);
      setForecast(view, cache.getForecastInformation(), true);
      if (widgetRenderer.isShowHourly()) {
        setHourly(view, cache.getHourlyInformation(), true);
      }
      if (secondLocale) {
        setCurrentWeather(view, cache2.getWeatherInformation(), false);
        setForecast(view, cache2.getForecastInformation(), false);
      }
    }
  }

  public void refreshViews() {
    refreshViews(null);
  }

  /**
   * A null view pushes a partial update to the live widget. A non-null view reapplies the changes
   * onto that View instead.
   */
  public void refreshViews(View v) {
    RemoteViews views = buildLocationViews();
    updateWeatherViews(views);
    pushViews(views, v);
  }

  protected RemoteViews buildLocationViews() {
    return setLocations(createRemoteViews());
  }

  /**
   * Only the primary address has a "???" fallback. The second-locale fields read secondaryAddress
   * directly.
   */
  protected RemoteViews setLocations(RemoteViews views) {
    setText(views, R.id.location1, primaryAddress != null ? primaryAddress.getCity() : "???");
    setText(views, R.id.location2, primaryAddress != null ? primaryAddress.getCountryName() : "???");

    if (secondLocale) {
      setText(views, R.id.location1_locale2, secondaryAddress.getCity());
      setText(views, R.id.location2_locale2, secondaryAddress.getCountryName());
    }
    return views;
  }

  /**
   * Besides drawing the weather, this binds the root view in HOTSPOT mode to the main activity,
   * with the primary address bundle as an extra. It does so for both the first and the second
   * call.
   */
  protected RemoteViews setCurrentWeather(RemoteViews views, WeatherInfo info, boolean first) {
    widgetRenderer.updateCurrentWeather(views, info, first);
    Intent intent = new Intent(context, com.talrilio.uniquewidget.MainActivity.class).putExtra(WidgetConstants.MAIN_I_ADDRESS, primaryAddress.toBundle());
    setHotspotClicks(intent, views, R.id.widget_root);
    return views;
  }

  protected RemoteViews setForecast(RemoteViews views, ForecastInfo info, boolean first) {
    widgetRenderer.updateForecast(views, info, first);
    return views;
  }

  private void setHourly(RemoteViews views, HourlyInfo info, boolean first) {
    widgetRenderer.updateHourly(views, info, first);
  }

  protected void setDegreeUnit(DegreeUnit degreeUnit) {
    widgetRenderer.setDegree(degreeUnit);
  }

  protected void setTodayDegree(DegreeUnit degreeUnit) {
    widgetRenderer.setTodayDegree(degreeUnit);
  }

  /**
   * Used by refreshBattery(). It sets the measured level on the renderer before the renderer
   * writes its views.
   */
  protected RemoteViews buildBatteryViews(int percent) {
    return applyBattery(createRemoteViews(), percent);
  }

  protected RemoteViews applyBattery(RemoteViews views, int percent) {
    setupBatteryRenderer(percent);
    batteryRenderer.updateViews(views);
    return views;
  }

  /**
   * A new LocalizedDate is created on each call. The date and weekday text come from the two format
   * strings.
   */
  protected void setCalendar(RemoteViews views) {
    localizedDate = new com.talrilio.uniquewidget.widget.degree.LocalizedDate();
    setText(views, R.id.widget_calender, localizedDate.format(datePattern));
    setText(views, R.id.widget_weekday, localizedDate.format(weekdayFormat));
  }

  private void setupCalendar() {
    localizedDate = new com.talrilio.uniquewidget.widget.degree.LocalizedDate();
  }

  /**
   * The renderer kind is fixed by the first call: RECT gives a bar renderer and anything else a
   * circle renderer. Later calls only update the level.
   */
  private void setupBatteryRenderer(int percent) {
    if (isRectBattery()) {
      if (batteryRenderer == null) {
        batteryRenderer = new com.talrilio.uniquewidget.widget.degree.BarBatteryRenderer(context, this);
      }
    } else {
      if (batteryRenderer == null) {
        batteryRenderer = new com.talrilio.uniquewidget.widget.degree.CircleBatteryRenderer(context, this);
      }
    }
    batteryRenderer.setLevel(percent);
  }

  public int getWidgetId() {
    return this.widgetId;
  }

  /**
   * The same build path as updateWidget(), except the views are inflated into a real View and the
   * partial parts are reapplied onto it. It is then laid out at exactly widthPx by heightPx, so
   * initLayout() must have run. The View is kept in previewView for later applyChange() calls.
   */
  public Bitmap renderBitmap() {
    initialize();
    RemoteViews views = buildViews();
    previewView = views.apply(context, null);
    refreshAll(previewView);

    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) widthPx, View.MeasureSpec.EXACTLY);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) heightPx, View.MeasureSpec.EXACTLY);
    previewView.measure(widthMeasureSpec, heightMeasureSpec);
    previewView.layout(0, 0, previewView.getMeasuredWidth(), previewView.getMeasuredHeight());
    return drawBitmap();
  }

  private Bitmap drawBitmap() {
    Bitmap bitmap = Bitmap.createBitmap(
        (int) widthPx, (int) heightPx, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    previewView.draw(canvas);
    return bitmap;
  }

  /**
   * Works on the View from renderBitmap(), which must run first. Each case rebuilds only what the
   * change affects. A new clock gets a full static and dynamic redraw, while a locale change
   * re-parses only that address from the options, with no fallback, and redraws just the dynamic
   * clock part. Unlisted changes still return a fresh drawing of the unchanged preview.
   */
  public Bitmap applyChange(ConfigChange change) {
    switch (change) {
      case BACKGROUND:
        refreshTint(previewView);
        break;
      case TEXTS:
        rebuildViews(previewView);
        refreshViews(previewView);
        break;
      case ANALOG_CLOCK:
        primaryClock = new AnalogClockWidget(context, this);
        refreshClocks(previewView, true);
        break;
      case ANALOG_CLOCK2:
        secondaryClock = new AnalogClockWidget(context, this, false);
        refreshClocks(previewView, true);
        break;
      case DIGITAL_CLOCK:
        primaryClock = new DigitalClockWidget(context, this);
        refreshClocks(previewView, true);
        break;
      case DIGITAL_CLOCK2:
        secondaryClock = new DigitalClockWidget(context, this, false);
        refreshClocks(previewView, true);
        break;
      case WEATHER_ICON:
        // A new renderer picks up the current options. Any renderer set through setRenderer() is
        // replaced here, and it is not linked through setConfig.
        widgetRenderer = new WidgetRenderer(context, this);
        refreshViews(previewView);
        break;
      case WEATHER_BATTERY_COLOR:
        refreshViews(previewView);
        refreshBattery(previewView, true);
        break;
      case LOCALE:
        primaryAddress = new Gson().fromJson(colorTheme.addressInfo, AddressInfo.class);
        refreshClocks(previewView);
        refreshViews(previewView);
        break;
      case LOCALE2:
        secondaryAddress = new Gson().fromJson(colorTheme.addressInfo2, AddressInfo.class);
        refreshClocks(previewView);
        refreshViews(previewView);
        break;
      case THEME:
        refreshTint(previewView);
        rebuildViews(previewView);
        refreshViews(previewView);
        break;
      default:
        break;
    }
    return drawBitmap();
  }

  /**
   * Gives applyColors() a fresh, empty currentViews, so the push carries only color and text
   * actions and leaves the other content as it is.
   */
  private void rebuildViews(View v) {
    currentViews = createRemoteViews();
    applyColors();
    pushViews(currentViews, v);
  }

  /**
   * For a preview view, WidgetPortLand instances skip the reapply entirely. Every other subclass
   * applies the actions onto the given View.
   */
  private void pushViews(RemoteViews views, View v) {
    if (v == null) {
      appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
    } else {
      if (!(this instanceof WidgetPortLand)) {
        views.reapply(context, v);
      }
    }
  }

  public void refreshAll() {
    refreshAll(null);
  }

  /**
   * Remembers the level whenever it reports a change. For example, readings of 45, 45 and 44 give
   * true, false and true.
   */
  private boolean isNewBatteryLevel(int level) {
    if (lastBatteryLevel == -1 || level != lastBatteryLevel) {
      lastBatteryLevel = level;
      return true;
    }
    return false;
  }

  private void refreshTint(View v) {
    RemoteViews views = createRemoteViews();
    applyTint(views);
    pushViews(views, v);
  }

  private void applyTint(RemoteViews views) {
    tinter.applyTint(views);
  }

  private void refreshClocks(View v) {
    refreshClocks(v, false);
  }

  private void refreshClocks(View v, boolean full) {
    if (hasClock()) {
      pushViews(buildClockViews(full), v);
    }
  }

  protected RemoteViews buildClockViews(boolean full) {
    return applyClocks(createRemoteViews(), full);
  }

  protected RemoteViews applyClocks(RemoteViews views, boolean full) {
    if (full) {
      primaryClock.updateStatic(views);
    }
    primaryClock.updateDynamic(views);
    if (secondLocale) {
      if (full) {
        secondaryClock.updateStatic(views);
      }
      secondaryClock.updateDynamic(views);
    }
    return views;
  }

  private void refreshCalendar(View v) {
    if (showDate) {
      RemoteViews views = createRemoteViews();
      setCalendar(views);
      pushViews(views, v);
    }
  }

  private void refreshBattery(View v) {
    refreshBattery(v, false);
  }

  /**
   * The sticky battery intent is read by registering a null receiver. The level is computed as
   * level / scale * 100 and truncated: level 7 with scale 10 gives 70. isNewBatteryLevel() runs
   * before alwaysRefresh is tested, so a forced refresh still records the level it pushes.
   */
  private void refreshBattery(View v, boolean alwaysRefresh) {
    if (hasBattery()) {
      Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      int battery = (int) (((float) batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) /
          batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)) * 100.0f);
      if (isNewBatteryLevel(battery) || alwaysRefresh) {
        pushViews(buildBatteryViews(battery), v);
      }
    }
  }

  /**
   * Calendar, clocks and battery are each pushed as their own partial update. Each one checks its
   * own feature flag.
   */
  private void refreshAll(View v) {
    refreshCalendar(v);
    refreshClocks(v);
    refreshBattery(v);
  }

  /**
   * The first call may trigger address resolution, including the legacy fix-up and its save.
   */
  public String getClockTimeZone() {
    if (primaryAddress == null) {
      resolveAddresses();
    }
    return primaryAddress.getTimezone();
  }

  public String getClock2TimeZone() {
    if (secondaryAddress == null) {
      resolveAddresses();
    }
    return secondaryAddress.getTimezone();
  }

  public WidgetOptions getOptions() {
    return colorTheme;
  }

  /**
   * Returns the characters at indices 6 to 8 of the subclass's simple name. Names shorter than
   * nine characters make substring throw.
   */
  public String getShortName() {
    String simple = getClass().getSimpleName();
    return simple.substring(6, 9);
  }

  /**
   * The checks run from the most features to the fewest, so the first match wins. For example, an
   * ANALOG_WITH_SECONDS clock with battery and weather counts as analog and gets
   * ANALOG_BATTERY_WEATHER. With no clock, no weather and no battery, the result is null.
   */
  public LayoutInfo getLayoutInfo() {
    LayoutInfo size = null;
    if (isAnalog() && hasBattery() && showWeather) {
      size = ANALOG_BATTERY_WEATHER;
    } else if (isDigital() && hasBattery() && showWeather) {
      size = DIGITAL_BATTERY_WEATHER;
    } else if (isAnalog() && showWeather) {
      size = ANALOG_WEATHER;
    } else if (isDigital() && showWeather) {
      size = DIGITAL_WEATHER;
    } else if (isAnalog() && hasBattery()) {
      size = ANALOG_BATTERY;
    } else if (isDigital() && hasBattery()) {
      size = DIGITAL_BATTERY;
    } else if (isAnalog()) {
      size = ANALOG;
    } else if (isDigital()) {
      size = DIGITAL;
    } else if (showWeather) {
      size = WEATHER;
    } else if (hasBattery()) {
      size = BATTERY;
    }
    return size;
  }

  public int getVariant() {
    return variant;
  }

  /**
   * This requires getLayoutInfo() to be non-null.
   */
  public String getTitle() {
    return context.getResources().getString(getLayoutInfo().titleRes);
  }

  public AddressInfo getPrimaryAddress() {
    if (primaryAddress == null) {
      resolveAddresses();
    }
    return primaryAddress;
  }

  public AddressInfo getSecondaryAddress() {
    if (secondaryAddress == null) {
      resolveAddresses();
    }
    return secondaryAddress;
  }

  public int getBatteryColor() {
    return colorTheme.wthrBatColor2;
  }

  public void setTextColor(int id, int color) {
    currentViews.setTextColor(id, color);
  }

  protected void setTextColorWithAlpha(int id, int color) {
    setTextColor(id, ColorUtils.withAlpha(color, 60));
  }

  protected void setSeparatorColor(int color) {
    setBackgroundColor(R.id.widget_separator, color);
  }

  /**
   * Each background set through this method, and so each separator set through the helpers, gets
   * ColorUtils.withAlpha(color, 30) rather than the raw color.
   */
  public void setBackgroundColor(int id, int color) {
    currentViews.setInt(id, "setBackgroundColor", ColorUtils.withAlpha(color, 30));
  }

  public void setMinMaxTempColor(int color) {
    setTextColor(R.id.widget_maxtemp, color);
    setTextColor(R.id.widget_mintemp, color);
    setColorFilter(R.id.widget_maxtemp_icon, color);
    setColorFilter(R.id.widget_mintemp_icon, color);
    setBackgroundColor(R.id.widget_today_minmax_temp_separator, color);
  }

  public void setMinMaxTempLocale2Color(int color) {
    setTextColor(R.id.widget_maxtemp_locale2, color);
    setTextColor(R.id.widget_mintemp_locale2, color);

    setColorFilter(R.id.widget_maxtemp_icon_locale2, color);
    setColorFilter(R.id.widget_mintemp_icon_locale2, color);

    setBackgroundColor(R.id.widget_today_minmax_temp_separator_locale2, color);
  }

  /**
   * Sets the same filter color on each listed image view, in order. An empty array changes
   * nothing.
   */
  public void setIconsColor(int[] ids, int color) {
    for (int id : ids) {
      currentViews.setInt(id, "setColorFilter", color);
    }
  }

  protected void setLocationIconColor(int color) {
    setColorFilter(R.id.icon_location, color);
  }

  protected void setLocation2IconColor(int color) {
    setColorFilter(R.id.icon_location2, color);
  }

  protected void setDateIconColor(int color) {
    setColorFilter(R.id.icon_date, color);
  }

  /**
   * Temperature and condition text get the full color, while the min and max text and icons get
   * the withAlpha(60) variant. The second-locale views are touched only when that locale is shown.
   */
  protected void setSecondaryTextColor(int color) {
    setTextColor(R.id.widget_temperature, color);
    setTextColor(R.id.widget_weather_condition, color);
    setTextColorWithAlpha(R.id.widget_maxtemp, color);
    setTextColorWithAlpha(R.id.widget_mintemp, color);
    setBackgroundColor(R.id.widget_today_minmax_temp_separator, color);
    setColorFilter(R.id.widget_maxtemp_icon, ColorUtils.withAlpha(color, 60));
    setColorFilter(R.id.widget_mintemp_icon, ColorUtils.withAlpha(color, 60));

    if (secondLocale) {
      setTextColor(R.id.widget_temperature_locale2, color);
      setTextColor(R.id.widget_weather_condition_locale2, color);
      setTextColorWithAlpha(R.id.widget_maxtemp_locale2, color);
      setTextColorWithAlpha(R.id.widget_mintemp_locale2, color);
      setBackgroundColor(R.id.widget_today_minmax_temp_separator_locale2, color);
      setColorFilter(R.id.widget_maxtemp_icon_locale2, ColorUtils.withAlpha(color, 60));
      setColorFilter(R.id.widget_mintemp_icon_locale2, ColorUtils.withAlpha(color, 60));
    }
  }

  /**
   * Unlike the setters around it, these colors go to the weather renderer, not into currentViews.
   * widgetRenderer must therefore exist, which holds only for weather layouts after initialize().
   */
  protected void setForecastColors(int tomTempColor, int iconColor) {
    widgetRenderer.setTomorrowTempColor(tomTempColor);
    widgetRenderer.setIconColor(iconColor);
    widgetRenderer.setMinMaxSeparatorColor(tomTempColor);
  }

  protected void setAllColors(int tomTempColor, int iconColor, int iconColorLocale2) {
    setForecastColors(tomTempColor, iconColor);
    widgetRenderer.setTomorrowTempLocale2Color(tomTempColor);
    widgetRenderer.setMinMaxSeparatorLocale2Color(tomTempColor);
    widgetRenderer.setIconLocale2Color(iconColorLocale2);
  }

  protected void setPrimaryTextColor(int textColor) {
    setTextColor(R.id.location1, textColor);
    setTextColor(R.id.widget_calender, textColor);
    setDateIconColor(textColor);
    setLocationIconColor(textColor);
  }

  protected void setColorFilter(int id, int color) {
    currentViews.setInt(id, "setColorFilter", color);
  }

  /**
   * Both locales get the same title text from the format. Only the second-locale view id differs.
   */
  protected void setFirstDayLabelColor(DayLabelFormat format, int color) {
    setTextWithColor(R.id.widget_today_label, format.formatTitle(context), color);
    if (secondLocale) {
      setTextWithColor(R.id.widget_today_label2, format.formatTitle(context), color);
    }
  }

  protected void setSecondDayLabelColor(DayLabelFormat format, int color) {
    setTextWithColor(R.id.widget_tom_label, format.formatTomorrow(context), color);
    if (secondLocale) {
      setTextWithColor(R.id.widget_tom_label_locale2, format.formatTomorrow(context), color);
    }
  }

  /**
   * Formats offsets 1 to 9 for the nine label ids. When secondLocale is set, the same text also
   * goes to the matching second-locale id, and entries from index 4 on use id 0.
   */
  protected void setForecastDayLabels(DayLabelFormat format, int color) {
    for (int i = 0; i < tomorrowLabelIds.length; i++) {
      setTextWithColor(tomorrowLabelIds[i], format.formatOffset(i + 1), color);
      if (secondLocale) {
        setTextWithColor(tomorrowLabelLocale2Ids[i], format.formatOffset(i + 1), color);
      }
    }
  }

  protected void setTomorrowTempColor(int color) {
    widgetRenderer.setTomorrowTempColor(color);
  }

  protected void setLabelText(int viewId, int stringRes, int color) {
    setLabel(viewId, stringRes);
    setTextColor(viewId, color);
  }

  protected void setTextWithColor(int viewId, CharSequence str, int color) {
    setText(viewId, str);
    setTextColor(viewId, color);
  }

  protected void setLabel(int viewId, int stringRes) {
    setText(viewId, context.getString(stringRes));
  }

  /**
   * Writes into currentViews. The public overload below writes into whatever views it is given,
   * which setLocations() and setCalendar() rely on for partial updates.
   */
  protected void setText(int viewId, CharSequence str) {
    currentViews.setTextViewText(viewId, str);
  }

  public void setText(RemoteViews views, int viewId, CharSequence str) {
    views.setTextViewText(viewId, str);
  }

  protected void setText(RemoteViews views, int viewId, int stringRes) {
    setText(views, viewId, context.getText(stringRes));
  }

  public int getLayoutId() {
    return layoutRes;
  }

  /**
   * Two layouts are equal when their widget ids match, whatever their subclass or options; the
   * hash is the widget id too.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof WidgetLayout &&
        widgetId == ((WidgetLayout) o).widgetId;
  }

  @Override
  public int hashCode() {
    return widgetId;
  }

  protected void setFlagSet(boolean flagSet) {
    this.flagSet = flagSet;
  }

  public boolean isFlagSet() {
    return flagSet;
  }

  protected void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public int getPreview() { return iconRes; }
  public int getBackgroundLayout() { return R.layout.widget_bg; }
  public boolean isShowForecast() { return showForecast; }
  public boolean isShowHourly() { return showHourly; }
  protected void setIconColor(int id, int color) { setColorFilter(id, color); }
  protected void setSeparatorColor(int id, int color) { setBackgroundColor(id, color); }
  protected void setViewColor(int id, int color) { setTextColor(id, color); }
  protected void setLabelColor(int id, int color) { setTextColorWithAlpha(id, color); }
  /**
   * Both the unit and the unit label setters forward to setDegreeUnit(). Only setTodayDegree()
   * reaches the renderer's today degree.
   */
  protected void setTemperatureUnit(DegreeUnit unit) { setDegreeUnit(unit); }
  protected void setTemperatureUnitLabel(DegreeUnit unit) { setDegreeUnit(unit); }
  protected void setDayLabelColor(DayLabelFormat format, int color) { setFirstDayLabelColor(format, color); }
  protected void setWeatherColor(int color) { setSecondaryTextColor(color); }
  protected void setTitleColor(int color) { setPrimaryTextColor(color); }
  /**
   * GONE also frees the view's space in the layout, unlike INVISIBLE.
   */
  protected void hideView(int id) { currentViews.setViewVisibility(id, View.GONE); }
  protected void setShadowColor(int color) { setColorFilter(R.id.widget_bg_shadow, color); }
  protected void setClockShadowColor(int color) { setColorFilter(R.id.clock_shadow, color); }
  /**
   * Analog clocks, with or without seconds, tint the hands view. All other clocks tint the digits
   * view.
   */
  protected void setClockColor(int color) { setColorFilter(isAnalog() ? R.id.clock_hands : R.id.clock_digits, color); }

  /**
   * The location icon takes cityColor, overriding the textColor that setPrimaryTextColor() gave it
   * just before, while the date icon keeps textColor.
   */
  protected void setLocationColors(int textColor, int cityColor, int localeColor) {
    setPrimaryTextColor(textColor);
    setLocationIconColor(cityColor);
    setLocation2IconColor(localeColor);
  }

  protected void setDigitalClockColors(int digitsColor, int amPmColor) {
    setColorFilter(R.id.clock_digits, digitsColor);
    setColorFilter(R.id.clock_am_pm, amPmColor);
  }

  /**
   * One dial color covers both clocks, while each clock's hands get their own color.
   */
  protected void setAnalogClockColors(int dialColor, int handsColor, int hands2Color) {
    setIconsColor(new int[]{R.id.clock_dial, R.id.clock2_dial}, dialColor);
    setColorFilter(R.id.clock_hands, handsColor);
    setColorFilter(R.id.clock2_hands, hands2Color);
  }
}
