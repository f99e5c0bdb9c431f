/*
 * Shows one chapter's verses in a list and lets the user read, search, hear, mark, favorite,
 * annotate and share them, then step to the neighbouring chapter. onCreate reads the book, chapter
 * and last chapter from the launching intent's extras and starts a cursor loader; onCreateLoader
 * builds the query from those fields, and onLoadFinished hands the cursor to the list adapter.
 * Other activities and the prev/next buttons reopen this class with the same extras, and the
 * "BiblePreferences" file holds the last-read chapter per book name. onResume rebuilds the
 * text-to-speech engine each time, and readChapterAloud and speakVerse queue speech on it. Colour
 * marking takes two steps: showColorSheet saves the verse id, row position and prior colour to
 * preferences, and whAtsoever reads them back once a colour is picked.
 */
package adam.clarke.bible.commentary;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SearchView;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;
import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.HashMap;
import java.util.List;

public class Verses extends AppCompatActivity implements SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loaded in onCreate and used for chapter counts, book keys, favorites and mark colours.
     */
    BibleDatabase db;

    UiHelper uiHelper;

    AnalyticsTracker analytics;

    public Context appContext;

    /**
     * Default preference file, read on every onResume for the speech language, rate and pitch.
     */
    SharedPreferences defaultPrefs;

    /**
     * App-private "BiblePreferences" file holding display flags, the ad order, last-read chapters
     * and the pending colour-sheet selection.
     */
    SharedPreferences prefs;

    /**
     * Replaced on every onResume and stopped and shut down in onDestroy; both speech methods read
     * it, so they rely on onResume having run.
     */
    TextToSpeech tts;

    /**
     * Built during field initialisation with the activity reference, before onCreate runs.
     */
    TextSizeDialog textSizeDialog = new TextSizeDialog(this);

    ChapterPicker chapterPicker = new ChapterPicker(this);

    NotesDialog notesDialog = new NotesDialog(this);

    private BottomSheetDialog bottomSheetDialog;

    private SearchView searchView;

    private MenuItem searchItem;

    TextView titleView;

    TextView verseIdView;

    TextView verseNumberView;

    TextView verseTextView;

    String bookName;

    /**
     * Chapter stored under "last" plus the book name, read after the daily branch may have written
     * it.
     */
    String lastRead;

    String country;

    String ttsLanguage;

    ListView verseList;

    ImageView soundButton;

    ImageView textButton;

    ImageView commentsButton;

    ImageView notesIcon;

    ImageView prevButton;

    ImageView nextButton;

    Integer bookNumber;

    Integer chapterNumber;

    /**
     * Final chapter of the current book, taken from the "asHamed" extra; comparing chapterNumber
     * with it detects the end of a book.
     */
    Integer lastChapter;

    Integer chapterCount;

    Integer verseNumber;

    /**
     * Taken from the "Daily" extra; when non-zero, navigation finishes this instance instead of
     * stacking a new one, and back opens the chapter list.
     */
    Integer dailyFlag;

    RelativeLayout loadingLayout;

    CursorListAdapter verseAdapter;

    NativeBannerAd nativeBannerAd;

    /**
     * Ad source chosen in onCreate: 1 tries the Facebook native banner first, 2 the AdMob native
     * ad, and any other value loads no ad.
     */
    int nativeOrder;

    int primaryColor;

    int whiteColor;

    int blackColor;

    int yellowColor;

    int softGrayColor;

    int softColor;

    int markColor;

    int bookTotal;

    int fontSize;

    int modType;

    /**
     * Set by onQueryTextChange; while true, both speech methods stay silent.
     */
    boolean searching;

    /**
     * Both speech methods only speak while this is true.
     */
    boolean speechEnabled;

    boolean showComments;

    boolean showNotes;

    boolean noBanner;

    /**
     * Parallel to viewIds: the column at each index is bound to the view at the same index, so the
     * two arrays must keep the same order and length.
     */
    String[] cursorColumns = new String[] {"_id", "numero", "texto", "mark", "bis"};

    int[] viewIds = new int[] {R.id.furNace, R.id.ver_numero, R.id.ver_texto, R.id.ver_mark, R.id.ver_bis};

    double speechRate;

    double voicePitch;

    LinearLayout adLayout;

    LinearLayout topMenuLayout;

    LinearLayout contentLayout;

    LinearLayout footerLayout;

    LinearLayout spareLayout;

    private boolean simpleMode;

    /**
     * Assets must be registered on the ad view before their text is set, and setNativeAd comes
     * last so the SDK sees every registered asset.
     */
    void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        nativeAppInstallAd.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // The icon is optional in an app-install ad, so a missing one leaves the image view
        // unchanged.
        if ( nativeAppInstallAd.getIcon() != null) {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        ((TextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView)adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        // Only the first image is shown; an empty list or a null first entry leaves the image view
        // unchanged.
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            if (images.get(0) != null) {
                ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * The banner_native resource selects between a native ad that accepts both app-install and
     * content formats and, for any value other than "1", a plain smart banner.
     */
    final void loadAdMobNative() {
        if (getString(R.string.banner_native).equals("1")) {
            AdLoader adLoader = new AdLoader.Builder(appContext, getString(R.string.admob_native))
                    .forAppInstallAd(new AppInstallAdListener(this))
                    .forContentAd(new ContentAdListener(this))
                    .withAdListener(new AdLoaderListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().
                            setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT).
                            build()).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            loadAdMobBanner();
        }
    }

    /**
     * Part of a fallback chain: the Facebook native banner when enabled, otherwise the AdMob
     * native ad, which itself may fall back to the AdMob banner.
     */
    final void loadFacebookNative() {
        if (uiHelper.isFacebookEnabled()) {
            this.nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native));
            this.nativeBannerAd.setAdListener(new NativeBannerListener(this));
            this.nativeBannerAd.loadAd();
        } else {
            loadAdMobNative();
        }
    }

    final void loadAdMobBanner() {
        // The view is added to adLayout before loading so the result has somewhere to render; the
        // listener is attached after loadAd is called.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adLayout.setGravity(Gravity.CENTER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adLayout.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener(this));
    }

    /**
     * Each verse spoken is tagged with the utterance id "id", so onDone fires after each tagged
     * utterance; it runs on a speech thread, so the follow-up work is posted to the UI thread.
     */
    public class TtsProgressListener extends UtteranceProgressListener {
        @Override
        public void onStart(String s) {}

        @Override
        public void onDone(String s) {
            runOnUiThread(new UtteranceDoneTask(Verses.this));
        }

        @Override
        public void onError(String utteranceId) {
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference when the loader's cursor is about to go away, so the list
        // no longer reads from it.
        this.verseAdapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Hides the white loading overlay added in onCreate, then swaps the new cursor in; the
        // loader manager still owns and closes the cursor.
        this.loadingLayout.setVisibility(View.INVISIBLE);
        this.verseAdapter.swapCursor(data);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verses);
        this.appContext = Bible.getContext();
        ActionBar ab = getSupportActionBar();
        this.uiHelper = new UiHelper();
        this.analytics = new AnalyticsTracker();
        this.topMenuLayout = findViewById(R.id.menuTop);
        this.adLayout = findViewById(R.id.adLayout);
        this.uiHelper.init(this);
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            View header = LayoutInflater.from(this).inflate(R.layout.toolbar, null);
            this.titleView = header.findViewById(R.id.toolbar_title);
            ab.setCustomView(header);
            ab.setDisplayShowCustomEnabled(true);
        }
        // Every display flag below comes from this file; missing keys fall back to comments and
        // notes shown, banners on and day mode.
        this.prefs = this.appContext.getSharedPreferences("BiblePreferences", MODE_PRIVATE);
        this.country = this.prefs.getString("countRy", "DEFAULT");
        this.fontSize = this.prefs.getInt("fontSize", 0);
        this.bookTotal = this.prefs.getInt("bookTotal", 0);
        this.showComments = this.prefs.getBoolean("showComments", true);
        this.showNotes = this.prefs.getBoolean("showNotes", true);
        this.noBanner = this.prefs.getBoolean("noBanner", false);
        this.modType = this.prefs.getInt("modType", AppCompatDelegate.MODE_NIGHT_NO);
        this.simpleMode = this.prefs.getBoolean("simpLesed", false);
        // The default order comes from a string resource parsed as an integer, so that resource
        // must hold digits or parseInt throws.
        this.nativeOrder = this.prefs.getInt("natives", Integer.parseInt(getString(R.string.native_order)));
        // Ads are requested only when online and neither the no-banner nor the simple mode flag is
        // set.
        if (this.uiHelper.isOnline() && !this.noBanner && !this.simpleMode) {
            switch (nativeOrder) {
                case 2:
                    loadAdMobNative();
                    break;
                case 1:
                    loadFacebookNative();
                    break;
            }
        }
        // Without ads the footer is removed and the content padding reserved for it is cleared.
        if (this.noBanner || this.simpleMode) {
            this.footerLayout = findViewById(R.id.footer);
            this.footerLayout.setVisibility(View.GONE);
            this.contentLayout = findViewById(R.id.contenido);
            this.contentLayout.setPadding(0, 0, 0, 0);
        }
        com.google.android.gms.analytics.Tracker tracker = this.analytics.tracker;
        if (tracker != null) {
            tracker.setScreenName("Verses");
        }
        this.verseIdView = findViewById(R.id.furNace);
        this.verseNumberView = findViewById(R.id.ver_numero);
        this.verseTextView = findViewById(R.id.ver_texto);
        this.whiteColor = getResources().getColor(R.color.colorWhite);
        this.blackColor = getResources().getColor(R.color.colorBlack);
        this.markColor = getResources().getColor(R.color.colorMark);
        this.softColor = getResources().getColor(R.color.colorSoft);
        this.softGrayColor = getResources().getColor(R.color.colorSoftGray);
        this.primaryColor = getResources().getColor(R.color.colorPrimary);
        this.yellowColor = getResources().getColor(R.color.colorYellow);
        // Applies the stored night mode before the list is built.
        AppCompatDelegate.setDefaultNightMode(this.modType);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 for a missing key, so a missing verse means no scroll and a missing
            // daily flag means not daily.
            this.bookNumber = bundle.getInt("Book");
            this.chapterNumber = bundle.getInt("Chap");
            this.verseNumber = bundle.getInt("Ver");
            this.lastChapter = bundle.getInt("asHamed");
            this.bookName = bundle.getString("BookName");
            this.dailyFlag = bundle.getInt("Daily");
            // A daily open records this chapter as last read and as the last book, then cancels
            // the notification with id 3010.
            if (this.dailyFlag == 1) {
                if (this.uiHelper.isOnline()) {
                    this.analytics.sendDailyView();
                }
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putString("last" + this.bookName, String.valueOf(this.chapterNumber));
                edit.putInt("lastBook", this.bookNumber);
                edit.apply();
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                if (notificationManager != null) {
                    notificationManager.cancel(3010);
                }
            }
            this.lastRead = this.prefs.getString("last" + this.bookName, null);
            this.verseList = findViewById(android.R.id.list);
            this.verseList.setTextFilterEnabled(true);
            // A white overlay with a spinner is laid over the whole content view; onLoadFinished
            // hides it once the first cursor arrives.
            this.loadingLayout = new RelativeLayout(this);
            this.loadingLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            ProgressBar pB = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
            pB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pB.setIndeterminate(true);
            // The same progress bar also serves as the list's empty view.
            this.verseList.setEmptyView(pB);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
            // The spinner is 100 by 100 pixels.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.loadingLayout.addView(pB, params);
            ((ViewGroup) findViewById(android.R.id.content)).addView(this.loadingLayout);
            // Started only after bookNumber and chapterNumber are set, because onCreateLoader
            // builds its query from them.
            getSupportLoaderManager().initLoader(0, null, this);
            this.db = new BibleDatabase(this);
            this.db.load();
            this.titleView.setText(this.bookName + " " + this.chapterNumber);
            this.chapterCount = this.db.getChapterCount(this.bookNumber);
            LinearLayout titleContainer = new LinearLayout(this);
            titleContainer.setOrientation(LinearLayout.VERTICAL);
            TextView chapTitle = new TextView(this);
            chapTitle.setText(this.bookName + " " + this.chapterNumber);
            // Sizes are in scaled pixels: a stored fontSize of 5 gives 18, and 0 (not set) gives
            // 34.
            chapTitle.setTextSize(this.fontSize > 0 ? this.fontSize + 13 : 34.0f);
            chapTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            chapTitle.setPadding(this.uiHelper.dpToPx(15.0f), this.uiHelper.dpToPx(15.0f), 0, this.uiHelper.dpToPx(15.0f));
            chapTitle.setGravity(Gravity.START);
            // A freshly built container has no layout params yet, so in practice the else branch
            // creates list-item params.
            AbsListView.LayoutParams lP = (AbsListView.LayoutParams) titleContainer.getLayoutParams();
            if (lP != null) {
                lP.width = AbsListView.LayoutParams.MATCH_PARENT;
                lP.height = AbsListView.LayoutParams.WRAP_CONTENT;
            } else {
                lP = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            }
            titleContainer.setPadding(0, this.uiHelper.dpToPx(10.0f), 0, 0);
            titleContainer.setLayoutParams(lP);
            titleContainer.addView(chapTitle);
            // The header goes in before setAdapter and is not selectable, so taps and long presses
            // on it reach no item handler.
            this.verseList.addHeaderView(titleContainer, null, false);
            chapTitle.setOnClickListener(new ChapterTitleClick(this));
            // Starts with no cursor; rows appear when onLoadFinished swaps one in.
            this.verseAdapter = new VerseCursorAdapter(this, this, R.layout.list_verses, null, this.cursorColumns, this.viewIds, 0);
            this.verseList.setAdapter(this.verseAdapter);
            // Posting defers the scroll until the list has been laid out and its rows exist.
            if (this.verseNumber != 0) {
                this.verseList.post(new ScrollToVerseTask(this));
            }
            this.prevButton = findViewById(R.id.prev);
            this.nextButton = findViewById(R.id.next);
            // Grayed on book 1, chapter 1, where navigateChapter("prev") returns without moving.
            if (this.bookNumber == 1 && this.chapterNumber.equals(1)) {
                this.prevButton.setColorFilter(getResources().getColor(R.color.colorGray));
            } else {
                this.prevButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
            }
            // Grayed on the last chapter of the last book, where navigateChapter("next") returns
            // without moving.
            if (this.bookNumber == bookTotal && this.chapterNumber.equals(this.lastChapter)) {
                this.nextButton.setColorFilter(getResources().getColor(R.color.colorGray));
            } else {
                this.nextButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
            }
            this.prevButton.setOnClickListener(new PrevChapterClick(this));
            this.nextButton.setOnClickListener(new NextChapterClick(this));
            this.soundButton = findViewById(R.id.sound);
            this.soundButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
            this.soundButton.setOnClickListener(new SoundClick(this));
            this.commentsButton = findViewById(R.id.comments);
            // A "0" in the commentaries resource removes the feature; otherwise the icon colour
            // shows whether comments are shown.
            if (getResources().getString(R.string.commentaries).equals("0")) {
                this.commentsButton.setVisibility(View.GONE);
            } else {
                this.commentsButton.setColorFilter(this.showComments ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorBlack));
                this.commentsButton.setOnClickListener(new CommentsToggleClick(this));
            }
            this.notesIcon = findViewById(R.id.notes);
            // Same rule for notes through the notary resource.
            if (getResources().getString(R.string.notary).equals("0")) {
                this.notesIcon.setVisibility(View.GONE);
            } else {
                this.notesIcon.setColorFilter(this.showNotes ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorBlack));
                this.notesIcon.setOnClickListener(new NotesToggleClick(this));
            }
            this.textButton = findViewById(R.id.text);
            this.textButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
            this.textButton.setOnClickListener(new TextStyleClick(this));
            // Long presses on rows open the context menu built in onCreateContextMenu.
            registerForContextMenu(this.verseList);
            this.verseList.setOnItemClickListener(new VerseItemClickListener(this));
        }
        // Routes search text from onQueryTextChange through the adapter's filter into a new query.
        this.verseAdapter.setFilterQueryProvider(new VerseFilterProvider(this));
        this.titleView.setOnClickListener(new TitleClickListener(this));
        this.verseList.setOnTouchListener(new ListTouchListener(this, this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.verses_menu, menu);
        MenuItem favItem = menu.findItem(R.id.fav);
        MenuItem markItem = menu.findItem(R.id.mark);
        MenuItem whatsItem = menu.findItem(R.id.whats);
        MenuItem noteItem = menu.findItem(R.id.note);
        // The long-pressed row's hidden id view supplies the verse id used for the favorite
        // lookup.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        RelativeLayout itemLayout = (RelativeLayout) info.targetView;
        TextView vId = itemLayout.findViewById(R.id.furNace);
        String pageId = String.valueOf(vId.getText());
        if (getResources().getString(R.string.notary).equals("0")) {
            noteItem.setVisible(false);
        }
        // The messaging share entry is offered only when its package is installed.
        if (this.uiHelper.isPackageInstalled("com.whatsapp")) {
            whatsItem.setVisible(true);
        } else {
            whatsItem.setVisible(false);
        }
        // A verse already in favorites gets the remove title, so one menu entry toggles both ways.
        if (this.db.isFavorite(pageId)) {
            favItem.setTitle(getResources().getText(R.string.fav_del));
        }
        // Needs a ColorDrawable row background; a white background means unmarked, so the entry
        // offers marking, and any other colour offers unmarking.
        if (((ColorDrawable) itemLayout.getBackground()).getColor() == this.whiteColor) {
            markItem.setTitle(getResources().getText(R.string.mark));
        } else {
            markItem.setTitle(getResources().getText(R.string.mark_del));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection is given; the chapter number is carried in the selection argument and the
        // book number in the sort-order argument.
        return new CursorLoader(this, Ministered.CONTENT_URI, null, String.valueOf(this.chapterNumber), null, String.valueOf(this.bookNumber));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        // Both menus are inflated into one options menu, search first.
        inflater.inflate(R.menu.verse_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService("search");
        this.searchItem = menu.findItem(R.id.search);
        this.searchView = (SearchView) this.searchItem.getActionView();
        this.searchView.setQueryHint(getResources().getString(R.string.search_verse) + " " + this.bookName + " " + this.chapterNumber + "...");
        // The query listener is attached only when the search service is available, so without it
        // typing does not filter the list.
        if (searchManager != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            this.searchView.setSubmitButtonEnabled(true);
            this.searchView.setOnQueryTextListener(this);
        }
        MenuItem notesScreenItem = menu.findItem(R.id.notes);
        MenuItem commentsItem = menu.findItem(R.id.comen);
        MenuItem notesItem = menu.findItem(R.id.note);
        // Titles switch to the hide wording when the item is currently shown.
        if (this.showComments) {
            commentsItem.setTitle(getResources().getString(R.string.menu_hide_com));
        }
        if (this.showNotes) {
            notesItem.setTitle(getResources().getString(R.string.menu_hide_note));
        }
        if (getResources().getString(R.string.notary).equals("0")) {
            notesScreenItem.setVisible(false);
        }
        // The notes toggle is always hidden in the options menu; the footer icon drives
        // toggleNotes instead.
        notesItem.setVisible(false);
        MenuItemCompat.setOnActionExpandListener(this.searchItem, new SearchExpandListener(this));
        return true;
    }

    @Override
    public void onDestroy() {
        // Speech is stopped and the engine released before the activity is torn down, so queued
        // verses do not outlive it.
        if (this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Every handled item records an analytics event before acting and returns true; unhandled
        // ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.chapters:
                this.analytics.sendEvent("Chapter", "Top Menu", "Chap modal");
                this.chapterPicker.show(this.bookNumber, this.lastChapter, this.bookName);
                return true;
            case R.id.comen:
                this.analytics.sendEvent("Chapter", "Top Menu", "Show comments");
                toggleComments();
                return true;
            case R.id.favorites:
                this.analytics.sendEvent("Chapter", "Top Menu", "Favorites");
                intent = new Intent(this, Favorites.class);
                startActivity(intent);
                return true;
            case R.id.init:
                this.analytics.sendEvent("Chapter", "Top Menu", "Home");
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            case R.id.listen:
                this.analytics.sendEvent("Chapter", "Top Menu", "Listen");
                // Reads the cursor the adapter currently holds, so a filtered list speaks only the
                // matching verses.
                readChapterAloud(this.verseAdapter.getCursor());
                return true;
            case R.id.menu_ads:
                this.analytics.sendEvent("Chapter", "Top Menu", "Remove ads");
                intent = new Intent(this, Subscription.class);
                startActivity(intent);
                return true;
            case R.id.menu_settings:
                this.analytics.sendEvent("Chapter", "Top Menu", "Settings");
                intent = new Intent(this, Settings.class);
                startActivity(intent);
                return true;
            case R.id.note:
                this.analytics.sendEvent("Chapter", "Top Menu", "Show notes");
                toggleNotes();
                return true;
            case R.id.notes:
                this.analytics.sendEvent("Chapter", "Top Menu", "Notes");
                intent = new Intent(this, Notes.class);
                startActivity(intent);
                return true;
            case R.id.text_size:
                this.analytics.sendEvent("Chapter", "Top Menu", "Text size");
                this.textSizeDialog.show(this.verseNumber, this.bookNumber, this.chapterNumber, this.lastChapter, this.bookName, this.dailyFlag);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Marks the screen as searching, which silences both speech methods for the rest of this
        // instance.
        this.searching = true;
        this.verseAdapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so settings changed on another screen apply when returning here.
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.ttsLanguage = this.defaultPrefs.getString("pref_audio_lang", getString(R.string.tts_lang));
        this.speechRate = this.defaultPrefs.getInt("pref_audio_speed", 0);
        this.voicePitch = this.defaultPrefs.getInt("pref_audio_voice", 0);
        // Stored values are in tenths; zero selects the default rate and pitch
        // A stored 12 gives a rate of 1.2. The value is divided as a float and then widened, so
        // the double holds the float closest to 1.2, not exactly 1.2.
        this.speechRate = this.speechRate == 0.0d ? 1.1 : (float) this.speechRate / 10.0F;
        // The pitch follows the same tenths rule: a stored 0 gives 0.8 and a stored 15 gives 1.5.
        this.voicePitch = this.voicePitch == 0.0d ? 0.8 : (float) this.voicePitch / 10.0F;
        // Requests the Google TTS engine with the rate and pitch computed above, after releasing
        // the one bound at the previous resume.
        if (this.tts != null) {
            // Releases the previous engine before binding a new one.
            this.tts.shutdown();
        }
        this.tts = new TextToSpeech(this, new TtsInitListener(this), "com.google.android.tts");
        // Attached at once so the first spoken verse already reports completion.
        this.tts.setOnUtteranceProgressListener(new TtsProgressListener());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // A specific verse opened outside the daily path just closes and returns to the previous
        // screen; otherwise the chapter list for this book opens with a slide-back animation.
        if (this.verseNumber != 0 && this.dailyFlag == 0) {
            finish();
        } else {
            Intent intent = new Intent(this, Chapters.class);
            intent.putExtra("Book", this.bookNumber);
            intent.putExtra("BookName", this.bookName);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Reads the long-pressed row's hidden views, so every action works on that row's displayed
        // data.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        RelativeLayout itemLayout = (RelativeLayout) info.targetView;
        TextView vId = itemLayout.findViewById(R.id.furNace);
        TextView vNumber = itemLayout.findViewById(R.id.ver_numero);
        TextView vText = itemLayout.findViewById(R.id.ver_texto);
        TextView vMark = itemLayout.findViewById(R.id.ver_mark);
        TextView vBis = itemLayout.findViewById(R.id.ver_bis);
        String pageMark = String.valueOf(vMark.getText());
        String pageId = String.valueOf(vId.getText());
        String verseNumber = String.valueOf(vNumber.getText());
        String verseText = String.valueOf(vText.getText());
        // Quote used for the Facebook share: the reference and verse text wrapped in curly quotes
        // between two emoji.
        String verseTextFull = "✝️ " + this.bookName + " " + this.chapterNumber + ":" + verseNumber + " “" + verseText + "” \uD83D\uDE4F";
        // Plain form for copy and share: for Genesis 1:1 this gives "Genesis 1:1", the verse in
        // straight quotes, the app name and the store link for this package, each on its own line.
        String verseShare = this.bookName + " " + this.chapterNumber + ":" + verseNumber + "\n\"" + verseText + "\"\n" + getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent;
        switch (item.getItemId()) {
            case R.id.copy:
                this.analytics.sendEvent("Chapter", "Menu", "Copy");
                ClipboardManager myClipboard = (ClipboardManager) getSystemService("clipboard");
                if (myClipboard != null) {
                    myClipboard.setText(verseShare);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.copy_ok)), "SHORT");
                }
                return true;
            case R.id.face:
                this.analytics.sendEvent("Chapter", "Menu", "Facebook");
                ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
                linkBuilder.setQuote(verseTextFull);
                linkBuilder.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=utm_source%3Dapp%26utm_medium%3Dfb%26utm_term%3D" + getPackageName()));
                new com.facebook.share.widget.ShareDialog(this).show(linkBuilder.build());
                return true;
            case R.id.fav:
                this.analytics.sendEvent("Chapter", "Menu", "Favorites");
                // A true result shows the added message, false the removed one; restarting the
                // loader then rebuilds the rows with the new state.
                if (this.db.addFavorite(pageId)) {
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.fav_ok)), "SHORT");
                } else {
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.fav_ok_del)), "SHORT");
                }
                getSupportLoaderManager().restartLoader(0, null, this);
                return true;
            case R.id.listen:
                this.analytics.sendEvent("Chapter", "Menu", "Listen");
                speakVerse(verseText, verseNumber);
                return true;
            case R.id.mark:
                this.analytics.sendEvent("Chapter", "Menu", "Mark");
                int vColor = ((ColorDrawable) itemLayout.getBackground()).getColor();
                // A mark value of "0" means unmarked, so the colour sheet opens; otherwise the
                // mark is cleared to 0 and the row fades back to white over 300 ms.
                if (pageMark.equals("0")) {
                    showColorSheet(pageId, position, vColor);
                } else {
                    this.db.setMarkColor(pageId, 0);
                    this.uiHelper.highlightVerse(itemLayout, vColor, this.whiteColor, 300, 0);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok_del)), "SHORT");
                }
                // Runs right away for both branches; after the sheet, whAtsoever restarts the
                // loader again once a colour is saved.
                getSupportLoaderManager().restartLoader(0, null, this);
                return true;
            case R.id.note:
                this.analytics.sendEvent("Chapter", "Menu", "Notes");
                // The hidden id must be numeric, or parseInt throws.
                this.notesDialog.show(Integer.parseInt(pageId));
                return true;
            case R.id.share:
                this.analytics.sendEvent("Chapter", "Menu", "Share");
                intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.share_text));
                intent.putExtra("android.intent.extra.TEXT", verseShare);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
                return true;
            case R.id.whats:
                // Checks again that the package is installed, since the menu may have been built
                // before it was removed.
                if (!this.uiHelper.isPackageInstalled("com.whatsapp")) {
                    return true;
                }
                try {
                    this.analytics.sendEvent("Chapter", "Menu", "Whatspapp");
                    intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra("android.intent.extra.TEXT", verseShare);
                    intent.setType("text/plain");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Acts as a toggle: while speaking it stops and restores the button colour, otherwise it
     * queues the chapter heading and every verse in the cursor.
     */
    public void readChapterAloud(Cursor cursor) {
        this.analytics.sendEvent("Chapter", "TTS", this.bookName + " " + this.chapterNumber);
        // The low-volume warning only informs; reading continues either way.
        if (this.uiHelper.isVolumeLow()) {
            this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.volume_up)), "SHORT");
        }
        if (this.speechEnabled && !this.searching) {
            HashMap<String, String> map = new HashMap<>();
            // Only the verses carry this utterance id, so progress callbacks fire for verses and
            // not for the heading or silences.
            map.put("utteranceId", "id");
            if (this.tts.isSpeaking()) {
                this.tts.stop();
                this.soundButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
            } else {
                this.soundButton.setColorFilter(getResources().getColor(R.color.colorBlack));
                // QUEUE_ADD adds to the queue, so the heading, a 1000 ms pause, and then each
                // verse followed by an 800 ms pause play in order.
                this.tts.speak(this.bookName + " " + this.chapterNumber, TextToSpeech.QUEUE_ADD, null);
                this.tts.playSilence(1000, TextToSpeech.QUEUE_ADD, null);
                // With a null or closed cursor only the heading and first pause are queued.
                if (cursor != null && !cursor.isClosed()) {
                    if (cursor.moveToFirst()) {
                        do {
                            String verseText = cursor.getString(cursor.getColumnIndex("texto"));
                            this.tts.speak(verseText, TextToSpeech.QUEUE_ADD, map);
                            this.tts.playSilence(800, TextToSpeech.QUEUE_ADD, null);
                        } while (cursor.moveToNext());
                    }
                }
            }
        }
    }

    // Opens the previous or next chapter, moving into the adjacent book at a book's boundary
    public void navigateChapter(String direction) {
        Intent intent;
        String localName;
        SharedPreferences.Editor edit;
        int lastChapterOfBook;
        int enterAnim;
        int exitAnim;
        // Any direction other than "prev" or "next" returns before the transition is applied.
        switch (direction) {
            case "prev":
                // Any speech in progress is stopped first, even if the move is later refused at
                // the first or last book.
                if (this.tts.isSpeaking()) {
                    this.tts.stop();
                }
                enterAnim = R.anim.slide_in_left;
                exitAnim = R.anim.slide_out_right;
                // From chapter 1 the move goes to the previous book's last chapter; prevBookNumber
                // 0 means book 1, where nothing opens.
                if (this.chapterNumber == 1) {
                    int prevBookNumber = this.bookNumber - 1;
                    if (prevBookNumber == 0) {
                        return;
                    }
                    // The neighbour book's name is localised for the stored country and used both
                    // as the title and as the last-read key.
                    localName = this.uiHelper.getLocalizedBookName(this.db.getBookKey(prevBookNumber), this.country);
                    lastChapterOfBook = this.db.getLastChapter(prevBookNumber);
                    edit = this.prefs.edit();
                    edit.putString("last" + localName, String.valueOf(lastChapterOfBook));
                    edit.apply();
                    intent = new Intent(this, Verses.class);
                    intent.putExtra("Book", prevBookNumber);
                    intent.putExtra("Chap", lastChapterOfBook);
                    // Opening a book at its last chapter, the "asHamed" extra and the chapter are
                    // the same number.
                    intent.putExtra("asHamed", lastChapterOfBook);
                    intent.putExtra("BookName", localName);
                    // Daily instances close themselves; other instances stay on the back stack
                    // under the new one.
                    if (this.dailyFlag != 0) {
                        finish();
                    }
                    startActivity(intent);
                } else {
                    edit = this.prefs.edit();
                    edit.putString("last" + this.bookName, String.valueOf(this.chapterNumber - 1));
                    edit.apply();
                    intent = new Intent(this, Verses.class);
                    intent.putExtra("Book", this.bookNumber);
                    intent.putExtra("Chap", this.chapterNumber - 1);
                    intent.putExtra("asHamed", this.lastChapter);
                    intent.putExtra("BookName", this.bookName);
                    if (this.dailyFlag != 0) {
                        finish();
                    }
                    startActivity(intent);
                }
                break;
            case "next":
                if (this.tts.isSpeaking()) {
                    this.tts.stop();
                }
                enterAnim = R.anim.slide_in_right;
                exitAnim = R.anim.slide_out_left;
                // From the last chapter the move goes to chapter 1 of the next book; in a
                // five-book set, book 5 gives 6, which exceeds bookTotal, so nothing opens.
                if (this.chapterNumber.equals(this.lastChapter)) {
                    int nextBookNumber = this.bookNumber + 1;
                    if (nextBookNumber > bookTotal) {
                        return;
                    }
                    localName = this.uiHelper.getLocalizedBookName(this.db.getBookKey(nextBookNumber), this.country);
                    lastChapterOfBook = this.db.getLastChapter(nextBookNumber);
                    edit = this.prefs.edit();
                    edit.putString("last" + localName, String.valueOf(1));
                    edit.apply();
                    intent = new Intent(this, Verses.class);
                    intent.putExtra("Book", nextBookNumber);
                    intent.putExtra("Chap", 1);
                    intent.putExtra("asHamed", lastChapterOfBook);
                    intent.putExtra("BookName", localName);
                    if (this.dailyFlag != 0) {
                        finish();
                    }
                    startActivity(intent);
                } else {
                    edit = this.prefs.edit();
                    edit.putString("last" + this.bookName, String.valueOf(this.chapterNumber + 1));
                    edit.apply();
                    intent = new Intent(this, Verses.class);
                    intent.putExtra("Book", this.bookNumber);
                    intent.putExtra("Chap", this.chapterNumber + 1);
                    intent.putExtra("asHamed", this.lastChapter);
                    intent.putExtra("BookName", this.bookName);
                    if (this.dailyFlag != 0) {
                        finish();
                    }
                    startActivity(intent);
                }
                break;
            default:
                return;
        }
        // Applied after startActivity so the transition belongs to the new chapter's opening.
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void showColorSheet(String verseId, int position, int color) {
        // The selection is passed through preferences because whAtsoever receives only the tapped
        // colour view and reads these three keys back.
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("furNace_color", verseId);
        edit.putInt("messeNger_color", position);
        edit.putInt("ver_prior_color", color);
        edit.apply();
        View colorSheet = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog, null);
        // Kept in a field so whAtsoever can dismiss it after a colour is chosen.
        this.bottomSheetDialog = new BottomSheetDialog(this);
        this.bottomSheetDialog.setContentView(colorSheet);
        this.bottomSheetDialog.show();
    }

    /**
     * Takes the tapped view, as a layout click handler does, and reads the pending verse from
     * preferences, defaulting to id "1", position 0 and white.
     */
    public void whAtsoever(View view) {
        String verseId = this.prefs.getString("furNace_color", "1");
        int verseIndex = this.prefs.getInt("messeNger_color", 0);
        int priorColor = this.prefs.getInt("ver_prior_color", this.whiteColor);
        // Finds the on-screen row for the saved list position, so the animation targets the row
        // that was long-pressed.
        View vPosition = this.uiHelper.getVisibleItemView(verseIndex, this.verseList);
        int grayColor = getResources().getColor(R.color.landmArk);
        int blueColor = getResources().getColor(R.color.thEmselves);
        int greenColor = getResources().getColor(R.color.elisHa);
        int skyBlueColor = getResources().getColor(R.color.enTered);
        int marineBlueColor = getResources().getColor(R.color.deCeived);
        int pinkColor = getResources().getColor(R.color.wrApped);
        int yellowPickColor = getResources().getColor(R.color.himsElf);
        // Each colour case saves the mark; on success the row fades from its prior colour to the
        // new one and a message shows, otherwise it fades from the new colour back to the prior
        // one.
        switch (view.getId()) {
            case R.id.blue:
                if (this.db.setMarkColor(verseId, blueColor)) {
                    this.uiHelper.highlightVerse(vPosition, priorColor, blueColor, 300, this.dailyFlag);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                    break;
                }
                this.uiHelper.highlightVerse(vPosition, blueColor, priorColor, 300, this.dailyFlag);
                break;
            case R.id.gray:
                if (this.db.setMarkColor(verseId, grayColor)) {
                    this.uiHelper.highlightVerse(vPosition, priorColor, grayColor, 300, this.dailyFlag);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                    break;
                }
                this.uiHelper.highlightVerse(vPosition, grayColor, priorColor, 300, this.dailyFlag);
                break;
            case R.id.green:
                if (this.db.setMarkColor(verseId, greenColor)) {
                    this.uiHelper.highlightVerse(vPosition, priorColor, greenColor, 300, this.dailyFlag);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                    break;
                }
                this.uiHelper.highlightVerse(vPosition, greenColor, priorColor, 300, this.dailyFlag);
                break;
            case R.id.marineblue:
                if (this.db.setMarkColor(verseId, marineBlueColor)) {
                    this.uiHelper.highlightVerse(vPosition, priorColor, marineBlueColor, 300, this.dailyFlag);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                    break;
                }
                this.uiHelper.highlightVerse(vPosition, marineBlueColor, priorColor, 300, this.dailyFlag);
                break;
            case R.id.pink:
                if (this.db.setMarkColor(verseId, pinkColor)) {
                    this.uiHelper.highlightVerse(vPosition, priorColor, pinkColor, 300, this.dailyFlag);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                    break;
                }
                this.uiHelper.highlightVerse(vPosition, pinkColor, priorColor, 300, this.dailyFlag);
                break;
            case R.id.skyblue:
                if (this.db.setMarkColor(verseId, skyBlueColor)) {
                    this.uiHelper.highlightVerse(vPosition, priorColor, skyBlueColor, 300, this.dailyFlag);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                    break;
                }
                this.uiHelper.highlightVerse(vPosition, skyBlueColor, priorColor, 300, this.dailyFlag);
                break;
            case R.id.yellow:
                if (this.db.setMarkColor(verseId, yellowPickColor)) {
                    this.uiHelper.highlightVerse(vPosition, priorColor, yellowPickColor, 300, this.dailyFlag);
                    this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.mark_ok)), "SHORT");
                    break;
                }
                this.uiHelper.highlightVerse(vPosition, yellowPickColor, priorColor, 300, this.dailyFlag);
                break;
        }
        view.setSelected(true);
        // Reloads the rows so the stored colour and mark value show; this also happens for an
        // unrecognised view id, which changes nothing in the database.
        getSupportLoaderManager().restartLoader(0, null, this);
        if (this.bottomSheetDialog != null) {
            this.bottomSheetDialog.dismiss();
        }
    }

    /**
     * Toggles like readChapterAloud but for one verse: stopping returns at once, otherwise it
     * queues the reference with the verse number, a one-second pause, then the verse.
     */
    public void speakVerse(String verseText, String verseNumber) {
        if (this.uiHelper.isVolumeLow()) {
            this.uiHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(R.string.volume_up)), "SHORT");
        }
        if (this.speechEnabled && !this.searching) {
            HashMap<String, String> map = new HashMap<>();
            map.put("utteranceId", "id");
            if (this.tts.isSpeaking()) {
                this.tts.stop();
                this.soundButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
                return;
            }
            this.tts.speak(this.bookName + " " + this.chapterNumber + " " + verseNumber, TextToSpeech.QUEUE_ADD, null);
            this.tts.playSilence(1000, TextToSpeech.QUEUE_ADD, null);
            // Only the verse text carries the utterance id, so one completion callback follows it.
            this.tts.speak(verseText, TextToSpeech.QUEUE_ADD, map);
            this.soundButton.setColorFilter(getResources().getColor(R.color.colorBlack));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow follows the same rule as the back button.
        onBackPressed();
        return true;
    }

    /**
     * Flips the stored notes flag; recreate makes onCreate read it again and redraw the list and
     * icon.
     */
    public void toggleNotes() {
        boolean showNotes;
        if (this.showNotes) {
            showNotes = false;
            this.notesIcon.setColorFilter(getResources().getColor(R.color.colorBlack));
        } else {
            showNotes = true;
        }
        this.prefs.edit().putBoolean("showNotes", showNotes).apply();
        recreate();
    }

    /**
     * Same as toggleNotes for commentaries: the flag is stored, the icon darkens when hiding, and
     * recreate applies the change.
     */
    public void toggleComments() {
        boolean showComments;
        if (this.showComments) {
            showComments = false;
            this.commentsButton.setColorFilter(getResources().getColor(R.color.colorBlack));
        } else {
            showComments = true;
        }
        this.prefs.edit().putBoolean("showComments", showComments).apply();
        recreate();
    }
}
