/*
 * Runs the app's main screen: one frame whose fragment is swapped by section index (0–11 from the
 * drawer or side menu, 12 for the message list, 13 for a message detail), while detail screens
 * open as separate activities chosen by an integer "type" extra. Sections 1–7 need a connected
 * session, and home needs a connection or saved accounts; otherwise the wanted index is parked in
 * IndexHolder, the login overlay is shown, and applySession opens that index once the session
 * changes. onResume attaches this activity to the touch handler, side menu, session facade, update
 * checker and messages handler, and onPause detaches them again. Permission requests arrive as
 * EventBus messages and their results are handled by request codes 1 to 3.
 */
package com.dranora.smartbank;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrero.android.broadcast.ClientUpdateIntent;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.BeneficiaireEtranger;
import com.dranora.smartbank.model.ComptesABeneficiaire;
import com.dranora.smartbank.model.UserAccount;
import com.dranora.smartbank.ui.RelativeTouchHandler;

import app.notify.DismissClickListener;
import app.notify.FinishClickListener;
import app.notify.UpdateChecker;
import app.account.detail.AccountDetailFragment;
import app.account.detail.AccountPagerFragment;
import app.account.detail.AccountsFragment;
import app.account.detail.ChequierOrderFragment;
import ui.actionbar.ActionBarController;
import app.activation.LoginFragment;
import app.agences.AgencesFragment;
import app.agence.map.AgenceMapFragment;
import d.f.a.j.model.Agence;
import d.f.a.j.model.AgenceLoader;
import app.card.ui.CardsFragment;
import app.credits.ui.CreditsPagerFragment;
import app.credits.ui.CreditsTabFragment;
import app.currency.ui.DevisesFragment;
import app.currency.ui.DevisesTabletFragment;
import app.ui.dialog.MessageDialogFragment;
import app.ecom.menu.EcommerceDetailFragment;
import app.ecom.menu.EcommerceFragment;
import app.ecom.menu.StatementFragment;
import app.home.HomeFragment;
import app.portfolio.adapter.TitleAdapter;
import app.investment.fragments.SyntheseFragment;
import app.investment.fragments.TitleValuesFragment;
import ui.progress2.CompletionListener;
import ui.progress2.LoadingListener;
import ui.progress2.LoadListener;
import ui.progress2.LoadStateListener;
import app.messages.model.Message;
import app.messages.request.MessageRequestHandler;
import app.messages.ui2.MessagesTabletFragment;
import app.messages.ui.MessageDetailFragment;
import app.messages.ui.MessageListFragment;
import d.f.a.fenrero.FenreroFacade;
import d.f.a.navigation.NavDrawerItem;
import d.f.a.navigation.NavDrawerPresenter;
import d.f.a.navigation.NavState;
import app.offers.ui.OffersFragment;
import app.opposition.fragment.NumbersFragment;
import app.slider.fragment.DemoFragment;
import app.account.store.CryptoHelper;
import app.account.store.IndexHolder;
import app.account.store.UserAccountStore;
import app.support.AppConstants;
import app.support.AppPreferences;
import app.support.FileDownloader;
import app.support.ScreenLayoutUtils;
import d.f.a.touch.TouchEventListener;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.transfer.model.PermanentTransfer;
import app.transfer.ui.BeneficiaryFragment;
import app.transfer.ui.TransferFragment;
import app.transfer.ui.VirementHistoryFragment;
import app.transfer.ui.VirementsFragment;
import app.transfer.ui.VirementsTabletFragment;

import d.e.b.a.a0.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * La classe représente l'activité principale
 *
 */
public class MainActivity extends FragmentActivity implements
        NavDrawerPresenter.OnItemSelectedListener,
        ActionBarController.ActionBarListener, TouchEventListener,
        View.OnTouchListener, LoadingListener,	LoadStateListener,
        CompletionListener, MessageRequestHandler.MessagesListener,
        AgencesFragment.OnAgenceSelectedListener, AgenceLoader.AgenceCallback,
        AccountDetailFragment.AccountActionListener,
        BeneficiaryFragment.OnBeneficiarySelectedListener,
        BeneficiaryFragment.OnAddBeneficiaryListener,
        VirementHistoryFragment.VirementSelectionListener, TitleAdapter.OnTitleClickListener,
        UpdateChecker.UpdateListener, EcommerceFragment.OnAccountSelectedListener,
        TransferFragment.OnFragmentInteractionListener,
        StatementFragment.FragmentListener, EcommerceDetailFragment.OnDetailActionListener,
        ChequierOrderFragment.OnFragmentInteractionListener{
    /**
     * Refreshed from AppConstants.isNetworkAvailable right before use in loadMessages and
     * startLogin, so between those calls it may be stale.
     */
    public boolean networkAvailable = false;

    /**
     * Time of the last pause, used to return to home after a long absence.
     */
    public long lastPauseTime;
    /**
     * Section now shown: 0–11 for drawer sections, 12 for the message list, 13 for a message
     * detail, and -1 until a section is first shown. onBackPressed and onSuccess read 12 and 13 to
     * step from detail back to the list, then back to home.
     */
    public int currentSection = -1;
    /**
     * Its reset() is called when home, numbers, agencies, offers or demo is shown, so it must
     * exist before the first showSection call.
     */
    public AppPreferences progressHelper;
    /**
     * Set in onCreate from the first stored account when a session is already connected.
     */
    public String userLogin ;
    /**
     * Requests the service messages.
     */
    public MessageRequestHandler messagesManager;
    /**
     * These request codes reappear as the literals 1, 2 and 3 in the switches of
     * onRequestPermissionsResult and requestPermission, so a changed value needs those cases
     * changed too.
     */
    public static final Integer WRITE_STORAGE_REQUEST = 3;
    public static final Integer CALL_PHONE_REQUEST = 2;
    public static final Integer LOCATION_REQUEST = 1;
    /**
     * Non-null while the login overlay has been committed and not yet removed; removeLoginFragment
     * and applySession set it back to null. onTouch, onPause and onResume also use it as the sign
     * that the login form is open.
     */
    public LoginFragment loginFragment;
    /**
     * Full-screen layer made visible by startLogin, so a tap outside the login form reaches
     * onTouch and closes it; it starts hidden.
     */
    public View touchWrapper;
    /**
     * Last network error dialog; onPause clears its listener so that the dialog no longer calls
     * back into this activity.
     */
    public MessageDialogFragment dialog ;
    /**
     * Header text; most sections leave it to their fragments, while home, messages and e-commerce
     * set it here.
     */
    public TextView actionBarTitle;

    /**
     * Manages the state of the navigation drawer.
     */
    public NavDrawerPresenter drawerHelper;
    /**
     * Manages the state of the side menu.
     */
    public ActionBarController sideMenu;

    /**
     * Ensures that the fragment is kept in sync with the selected section.
     */
    public boolean fragmentPending;
    /**
     * The MainActivity's main frame.
     */
    public FrameLayout contentFrame;
    /**
     * The MainActivity's fragment manager.
     */
    public FragmentManager fragmentManager;
    /**
     * Fragments that can be restored with the Back button.
     */
    public List fragmentStack;

    /**
     * Phone number to call once the permission is granted.
     */
    public String phoneNumber;

    /**
     * Whether the session is cleaned up when the activity finishes.
     */
    public boolean exitOnDestroy = true;

    /**
     * Whether the search text was touched.
     */
    public boolean searchTextFocused = false;

    /**
     * Handles when the user presses the Back button on their device.
     */
    @Override
    public void onBackPressed() {
        String msg = "";
        msg = fragmentStack!=null ? fragmentStack.size()+msg : -1+msg;
        // From the message list, Back replaces the frame with a fresh HomeFragment directly rather
        // than through showSection, so NavState and the drawer highlight are not updated here.
        if(currentSection==12) {
            sideMenu.showHomeState();
            Fragment fragment = new HomeFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.commit();
            actionBarTitle.setText("ACCUEIL");
            currentSection = 0;
        }else if(currentSection==13) {
            showMessagesFragment();
            currentSection = 12;
        } else{
            // popFragment returns false when fragmentStack is empty; since every section change
            // ends with clearFragmentStack, Back from a section normally shows this exit
            // confirmation.
            if(!popFragment()){
                // A new dialog is built on each such Back press; Yes uses FinishClickListener and
                // No uses DismissClickListener, and onPause dismisses any dialog still shown.
                exitDialog = new Dialog(this);
                exitDialog.setContentView(R.layout.exit_layout);
                exitDialog.setTitle(getString(R.string.app_name));
                Button btnYes = (Button)exitDialog.findViewById(R.id.btn_yes);
                btnYes.setOnClickListener(new FinishClickListener(this));
                Button btnNo = (Button)exitDialog.findViewById(R.id.btn_no);
                btnNo.setOnClickListener(new DismissClickListener(this));
                exitDialog.show();
            }
        }
    }

    /**
     * The dialog popup asking the user to confirm that they want to exit the app.
     */
    public Dialog exitDialog;

    /**
     * Sets up the main screen for the user when they enter the app.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the layout is inflated so the window is kept out of
        // screenshots and the recent-apps thumbnail from the start; onPause sets it again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_main);
        if (getApplicationContext() != null) {
            // The facade is initialised and acquired here and again in onResume, and released in
            // onStop and in a finishing onDestroy.
            FenreroFacade.init(getApplicationContext());
            FenreroFacade.acquire();
        }
        // Registration lets getMessage receive permission requests posted on the bus; onDestroy
        // unregisters on every destroy, including a configuration change.
        EventBus.getDefault().register(this);
        actionBarTitle = (TextView) this.findViewById(R.id.action_bar_title);
        fragmentPending = false;
        sideMenu = new ActionBarController();
        sideMenu.bind(this);
        // Must exist before showSection below, because showFragment clears and refills it.
        fragmentStack = new ArrayList();
        SmartBankApplication myApp = SmartBankApplication.getInstance();
        myApp.logEvent("Screen",
                AppConstants.homeLabel,"");
        Intent intent = getIntent();
        // The "mainMenu" extra picks the first section; with no extra it is 0, the home section.
        int mainMenu = intent.getIntExtra("mainMenu", 0);

        NavState.getInstance().selectedIndex = mainMenu;
        touchWrapper = findViewById(R.id.touch_wrapper);
        // Starts hidden; onTouch only fires once startLogin makes the layer visible.
        touchWrapper.setOnTouchListener(this);
        touchWrapper.setVisibility(View.GONE);
        drawerHelper = new NavDrawerPresenter();
        drawerHelper.attach(this);
        drawerHelper.setOnItemSelectedListener(this);
        // contentFrame only carries the section background colour; fragments still go into
        // frame_container on both layouts.
        if(ScreenLayoutUtils.screenLayoutType(this)==2){
            contentFrame = (FrameLayout) findViewById(R.id.separator_container);
        }else{
            contentFrame = (FrameLayout) findViewById(R.id.frame_container);
        }
        fragmentManager = getSupportFragmentManager();
        // Created before showSection, which calls progressHelper.reset() for home and sections 8
        // to 11.
        progressHelper = new AppPreferences(this);
        showSection(mainMenu);
        // applySection runs once before and once after this activity is installed as
        // sideMenu.listener; only the second call runs with the listener set.
        sideMenu.applySection(mainMenu);
        sideMenu.listener = this;
        sideMenu.applySection(mainMenu);
        //Decide background content
        setSectionBackground(mainMenu);
        if(messagesManager==null){
            messagesManager = new MessageRequestHandler();
        }
        // showGauge and unusedFlag act as "already shown" markers: onMessagesReceived sets
        // unusedFlag for a "userMessage" reply and showGauge for any other key, and onDestroy
        // resets both.
        boolean notEmpty = !UserAccountStore.getInstance().isAccountListEmpty(this);
        boolean isConnected = UserAccountStore.getInstance().isConnected();
        boolean isLoggd = UserAccountStore.getInstance().showGauge;
        boolean isConsulted = UserAccountStore.getInstance().unusedFlag;

        //get connected user message
        if (isConnected && isConsulted != true) {
            UserAccount account = UserAccountStore.getInstance().getFirstAccount();
            userLogin = account.getLogin();
            messagesManager.sendMessageRequest("userMessage", userLogin);
        } else if (notEmpty && !isLoggd) {
            //get all users message
            messagesManager.sendMessageRequest("allUsersMessage", "allUsers");
        }

        // Registers for update broadcasts; resolveActivity decides whether this activity shows a
        // given update, and onDestroy unregisters.
        UpdateChecker.getInstance().registerReceiver(this);
    }

    /**
     * Handles when the user closes the app.
     */
    @Override
    public void onDestroy() {
        // Cleanup runs only when the activity is really finishing and exitOnDestroy is set; a
        // destroy caused by rotation skips it and keeps the session.
        if (isFinishing() && exitOnDestroy) {
            //Sauvgarder la derniére date d'activité en cas de redémarrage l'application
            SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            Calendar cal = Calendar.getInstance();
            int currentDay = cal.get(Calendar.DAY_OF_YEAR);
            String today = Long.toString(cal.get(Calendar.YEAR)*356+currentDay);
            SharedPreferences.Editor edt = pref.edit();
            edt.putString(CryptoHelper.getInstance().encrypt("lastdate"),CryptoHelper.getInstance().encrypt(today));
            edt.commit();

            // Clears the callbacks held by the drawer presenter and side menu so they stop calling
            // into this finished activity.
            drawerHelper.setOnItemSelectedListener(null);
            sideMenu.listener = null;
            UserAccountStore store = UserAccountStore.getInstance();
            if(store.connectionListeners.contains(this)) {
                store.connectionListeners.remove(this);
            }
            // Resets the session and the message markers, so the next launch starts disconnected
            // and asks for messages again.
            UserAccountStore.getInstance().showGauge = false;
            UserAccountStore.getInstance().unusedFlag=false;
            UserAccountStore.getInstance().setConnected(false);
            // release() drops this activity's hold first, so releaseIfUnused can then see whether
            // any other hold remains.
            FenreroFacade.release();
            FenreroFacade.releaseIfUnused();

        }
        exitOnDestroy = true;
        // Unlike the block above, these unregistrations run on every destroy, including
        // configuration changes.
        UpdateChecker.getInstance().unregisterReceiver(this);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(drawerHelper);
        // The callback is replaced only when it still points at this activity, so a newer activity
        // that set itself in onAgenceSelected keeps its callback.
        if (AgenceLoader.instance != null && AgenceLoader.instance.callback == this) {
            // A no-op that holds no activity: AgenceDetailFragment still calls it after this screen is gone.
            AgenceLoader.instance.callback = agence -> { };
        }
        super.onDestroy();
    }

    /**
     * Leaves the menu actions to the default handling.
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes what onResume attached, so callbacks arriving while paused do not reach this screen,
     * and records the pause time that onResume checks.
     */
    @Override
    public void onPause() {
        super.onPause();
        //Used to protect Screen Content
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // While the activity is not in front, the window background shows the home image.
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.image_acceuil));
        if (messagesManager != null) {

            // A message request still in flight is dropped; onResume reattaches the listener but
            // sends no new request.
            messagesManager.cancelMessageRequest();
        }
        // Cleared here and set back to this activity in onResume.
        sideMenu.navigator = null;
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        // The cast requires root_activity_container to be a RelativeTouchHandler in activity_main,
        // or a ClassCastException is thrown.
        RelativeTouchHandler view = (RelativeTouchHandler) findViewById(R.id.root_activity_container);
        view.setListener(null);
        if (dialog != null) {
            dialog.listener = null;
        }
        // The listener is removed only while the login form is open, matching onResume, which adds
        // it back only in that case.
        if (loginFragment != null) {
            UserAccountStore store = UserAccountStore.getInstance();
            if (store.connectionListeners.contains(this)) {
                store.connectionListeners.remove(this);
            }
        }
        FenreroFacade.sessionListener = null;
        UpdateChecker.getInstance().setListener(null);
        // Read by onResume for the five-minute timeout.
        lastPauseTime = System.currentTimeMillis();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles the permission requests from the user. If they approve a permission
     * request, completes that action. If they decline, display a notification.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes with no case below, such as the 18 used for storage requests without a follow-up
        // action, are ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // An empty grantResults array, which is what an interrupted request returns, is
                // handled as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Subscribers waiting for location access receive this event and continue
                    // their action.
                    EventMessage eventMessage = new EventMessage(EventType.PermissionLocation__Granted+"", "");
                    EventBus.getDefault().post(eventMessage);
                } else {
                    // After a denial, a false rationale result means the system will not prompt
                    // again, so the user is sent toward the app settings; a true result is a plain
                    // denial and shows nothing.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    if (!showRationale) {
                        // user also CHECKED "never ask again" - Shows and explanation.
                        showPermissionDeniedDialog(getString(R.string.location_permission_message));
                    }
                }
                break;
            }
            case 2: {
                // callPhoneNumber dials the number that getMessage stored before requesting the
                // permission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Calls phone number.
                    callPhoneNumber();
                } else {
                    // user also CHECKED "never ask again".
                    boolean showRationale2 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);
                    if (!showRationale2) {
                        //Shows and explanation.
                        showPermissionDeniedDialog(getString(R.string.call_permission_message));
                    }
                }
                break;
            }
            case 3:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                   // Storage access granted, so the action that waited for it runs now.
                   clearCacheDirectory();
                } else {
                    boolean showRationale3 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!showRationale3) {
                        // user also CHECKED "never ask again".
                        showPermissionDeniedDialog(getString(R.string.write_storage_permission_message));
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles the resuming of the app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getApplicationContext() != null) {
            // appContext is refreshed on every resume, and acquire() is called again to pair with
            // the release() in onStop.
            FenreroFacade.init(getApplicationContext());
            FenreroFacade.appContext = getApplicationContext();
            FenreroFacade.acquire();
        }
        if (messagesManager != null) {
            // Reattaches the messages listener that onPause left dangling by cancelling the
            // request.
            messagesManager.listener = this;
        }
        RelativeTouchHandler view = (RelativeTouchHandler) findViewById(R.id.root_activity_container);
        view.setListener(this);
        sideMenu.navigator = this;
        // Re-registers as a connection listener only if the login form is still open, mirroring
        // onPause.
        if (loginFragment != null) {
            UserAccountStore store = UserAccountStore.getInstance();
            if (!store.connectionListeners.contains(this)) {
                store.connectionListeners.add(this);
            }
        }
        FenreroFacade.sessionListener = this;
        // A login that finished while this activity was paused is handled here: any login form
        // still shown is removed and, when connected, the parked section is opened.
        applySession(UserAccountStore.getInstance().isConnected());

        exitOnDestroy = true;

        UpdateChecker.getInstance().setListener(this);
        // 1000*60*5 is 300000 ms, five minutes. For example, a pause at time T and a resume after
        // T+300000 calls showHome; a pause time later than now, such as after a clock change, is
        // treated the same way; a value of 0 means no pause yet. showHome acts only if connected.
        if((lastPauseTime!=0) && ((lastPauseTime+(1000*60*5))<System.currentTimeMillis()
                || lastPauseTime>System.currentTimeMillis())){
            showHome();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the message request and releases the facade hold taken in onCreate or onResume.
        if(messagesManager!=null)messagesManager.cancelMessageRequest();
        FenreroFacade.release();

    }

    /*Ferme le formulaire de connexion lors d'un toucher en dehors*/
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching outside an open login form cancels the login: the parked index is reset to -1
        // so applySession opens nothing later, the form is removed and the keyboard hidden.
        if (loginFragment != null) {
            IndexHolder.getInstance().index = -1;
            this.removeLoginFragment();
            AppConstants.hideSoftKeyboard(v);
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }



    /*Methode utilisée pour la selection d'une section du menu */
    public void onOpenSection(int section) {
        // Entry point for callers that open a section by index directly, without the login gating
        // of onItemSelected.
        selectSection(section);
    }

    /**
     * Keeps NavState, the side menu, the fragment, the background and the drawer highlight on the
     * same index; openAccountsSection does the same for section 1.
     */
    public void selectSection(int section) {
        NavState.getInstance().selectedIndex = section;
        sideMenu.applySection(section);
        showSection(section);
        setSectionBackground(section);
        NavDrawerPresenter drawer = drawerHelper;
        if (drawer != null) {
            drawer.setSelectedIndex(section);
        }
    }

    /*Methode utilisée pour gérer les opérations authorisées dans les cas d'un utilisateur non connecté*/
    @Override
    public void onItemSelected(int index, NavDrawerItem item) {
        // Home needs saved accounts, sections 1–7 need a connected session, and 8–11 open freely;
        // other indexes are ignored. For example, tapping 3 while disconnected parks 3 and opens
        // login, then applySession opens cards after login. NavState is not updated here.
        boolean isEmpty = UserAccountStore.getInstance().isAccountListEmpty(this);
        boolean isConnected = UserAccountStore.getInstance().isConnected();
        switch (index) {

            case 0:
                if (!isEmpty) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else{
                    // Parked so that applySession opens this section after a successful login.
                    IndexHolder.getInstance().index = index;
                    startLogin(true,1);
                }
                break;
            case 1:
                if (isConnected) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else{
                    IndexHolder.getInstance().index = index;
                    startLogin(true,1);
                }
                break;
            case 2:
                if (isConnected) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else{
                    IndexHolder.getInstance().index = index;
                    startLogin(true,1);
                }
                break;
            case 3:
                if (isConnected) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else{
                    IndexHolder.getInstance().index = index;
                    startLogin(true,1);
                }
                break;
            case 4:
                if (isConnected) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else{
                    IndexHolder.getInstance().index = index;
                    startLogin(true,1);
                }
                break;
            case 5:
                if (isConnected) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else {
                    IndexHolder.getInstance().index = index;
                    startLogin(true,1);
                }
                break;
            case 6:
                if (isConnected) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else {
                    IndexHolder.getInstance().index = index;
                    startLogin(true, 1);
                }
                break;
            case 7:
                if (isConnected) {
                    sideMenu.applySection(index);
                    setSectionBackground(index);
                    showSection(index);
                } else {
                    IndexHolder.getInstance().index = index;
                    startLogin(true, 1);
                }
                break;
            case 8:
                sideMenu.applySection(index);
                setSectionBackground(index);
                showSection(index);
                break;
            case 9:
                sideMenu.applySection(index);
                setSectionBackground(index);
                showSection(index);
                break;
            case 10:
                sideMenu.applySection(index);
                setSectionBackground(index);
                showSection(index);
                break;
            case 11:
                sideMenu.applySection(index);
                setSectionBackground(index);
                showSection(index);
                break;
        }

    }



    /**
     * The stack is reset to hold only this fragment. commitAllowingStateLoss lets this run after
     * the state has been saved, for example from onResume's timeout or a late callback, without an
     * exception, but such a transaction may be lost if the activity is restored. Resetting
     * IndexHolder means showing any fragment consumes the parked login target.
     */
    public void showFragment(final Fragment fragment) {
        fragmentStack.clear();
        fragmentStack.add(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commitAllowingStateLoss();
        IndexHolder.getInstance().index = -1;
    }

    /**
     * Shows the last stacked fragment again, if any.
     */
    public final boolean popFragment() {
        // Worked case: with stack [A], showFragment(A) clears and re-adds A, giving [A], and the
        // removal then leaves [], so one pop empties the stack and the next Back shows the exit
        // dialog.
        if (fragmentStack.size() > 0) {
            showFragment((Fragment) fragmentStack.get(fragmentStack.size() - 1));
            fragmentStack.remove(fragmentStack.size() - 1);
            return true;
        }
        return false;
    }

    /**
     * Tolerates a null stack, as the field is only created in onCreate.
     */
    public final void clearFragmentStack() {
        List stack = fragmentStack;
        if (stack != null) {
            stack.clear();
        }
    }

    /**
     * Shows the main content area and hides the home-state view; openMessageDetail needs this
     * because a detail can be opened from the home state.
     */
    public void showMainContent() {
        sideMenu.mainContentView.setVisibility(View.VISIBLE);
        sideMenu.homeStateView.setVisibility(View.GONE);
    }

    /**
     * fragmentPending is set by each section switch, so the drawer is closed once per switch and
     * later calls do nothing until the next switch.
     */
    public void closeDrawerIfPending() {
        NavDrawerPresenter drawer = drawerHelper;
        if (drawer != null && fragmentPending) {
            fragmentPending = false;
            drawer.closeDrawer();
        }
    }

    /**
     * Same steps as selectSection(1), bypassing onItemSelected's login check; showSection still
     * requires a connection and otherwise opens login.
     */
    public void openAccountsSection() {
        NavState.getInstance().selectedIndex = 1;
        sideMenu.applySection(1);
        showSection(1);
        setSectionBackground(1);
        NavDrawerPresenter drawer = drawerHelper;
        if (drawer != null) {
            drawer.setSelectedIndex(1);
        }
    }


    /**
     * Sections 12, 13 and -1 have no case and keep the current colour; nothing happens before
     * contentFrame is set in onCreate.
     */
    public final void setSectionBackground(int section) {
        if(contentFrame!=null){
            switch (section){
                case 0:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.home_section));
                    break;
                case 1:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.comptes_section));
                    break;
                case 2:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.virements_section));
                    break;
                case 3:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.cartes_section));
                    break;
                case 4:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.credits_section));
                    break;
                case 5:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.depots_section));
                    break;
                case 6:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.e_comm_section));
                    break;
                case 7:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.devises_section));
                    break;
                case 8:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.number_section));
                    break;
                case 9:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.map_section));
                    break;
                case 10:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.offers_section));
                    break;
                case 11:
                    contentFrame.setBackgroundColor(getResources().getColor(R.color.demo_section));
                    break;

            }
        }
    }

    /**
     * Displays a fragment based on the selected index.
     *
     * @param section
     */
    public void showSection(int section) {
        // Any open login form is removed first, so showing a section always closes the overlay.
        removeLoginFragment();
        UserAccountStore store = UserAccountStore.getInstance();
        Fragment fragment;
        boolean isEmpty = store.isAccountListEmpty(this);
        boolean isConnected = store.isConnected();
        switch (section) {
            case 0:
                HomeFragment homeFragment ;
                // Home accepts saved accounts without a live session; the disconnect button is
                // shown only when connected.
                if (isConnected || !isEmpty) {

                    homeFragment = new HomeFragment();
                    fragmentPending = true;
                    showFragment(homeFragment);
                    this.sideMenu.hideAdviser();
                    if (isConnected) {
                        sideMenu.updateDisconnectVisibility();
                    } else {
                        sideMenu.hideDisconnect();
                    }
                } else {
                    // The break comes before clearFragmentStack, so currentSection keeps its old
                    // value while login is pending.
                    IndexHolder.getInstance().index = 0;
                    startLogin(true, 1);
                    break;
                }
                // Clearing after showFragment empties the stack, so Back from a freshly opened
                // section goes to the exit dialog.
                clearFragmentStack();
                progressHelper.reset();
                currentSection = 0;
                break;
            case 1:
                if (isConnected) {
                    // Layout type 2 takes the tablet fragment here and in cases 2, 4 and 6, while
                    // cases 7 and 9 test for type 1 to pick the phone fragment, so any other
                    // layout value gets phone variants here and tablet variants there.
                    if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2) {
                        fragment = new AccountsFragment();
                    }else{
                        fragment = new AccountPagerFragment();
                    }
                    this.fragmentPending = true;
                    showFragment(fragment);
                    sideMenu.updateAdviserVisibility();
                } else {
                    IndexHolder.getInstance().index = 1;
                    startLogin(true, 1);
                    break;
                }
                clearFragmentStack();
                currentSection =section;
                break;

            case 2:
                if (isConnected) {
                    if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2) {
                        fragment = new VirementsTabletFragment();
                    }else{
                        fragment = new VirementsFragment();
                    }
                    this.fragmentPending = true;
                    showFragment(fragment);
                    sideMenu.updateAdviserVisibility();
                } else {
                    IndexHolder.getInstance().index = 2;
                    startLogin(true, 1);
                    break;
                }
                clearFragmentStack();
                currentSection =section;
                break;

            case 3:
                if (isConnected) {
                    fragment = new CardsFragment();
                    this.fragmentPending = true;
                    showFragment(fragment);
                    sideMenu.updateAdviserVisibility();
                } else {
                    IndexHolder.getInstance().index = 3;
                    startLogin(true, 1);
                    break;
                }
                clearFragmentStack();
                currentSection =section;
                break;

            case 4:
                 if (isConnected) {
                    if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2) {
                        fragment = new CreditsPagerFragment();
                    }else{
                        fragment = new CreditsTabFragment();
                    }
                    this.fragmentPending = true;
                    showFragment(fragment);
                    sideMenu.updateAdviserVisibility();
                } else {
                    IndexHolder.getInstance().index = 4;
                    startLogin(true, 1);
                    break;
                }
                clearFragmentStack();
                 currentSection =section;
                break;

            case 5:
                if (isConnected) {
                    fragment = new SyntheseFragment();
                    this.fragmentPending = true;
                    showFragment(fragment);
                    sideMenu.updateAdviserVisibility();
                } else {
                    IndexHolder.getInstance().index = 5;
                    startLogin(true, 1);
                    break;
                }
                clearFragmentStack();
                currentSection =section;
                break;

            case 6:
                if (isConnected) {
                    if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
                        fragment = new EcommerceDetailFragment();
                    } else{
                        fragment = new EcommerceFragment();
                    }

                    // E-commerce is the only drawer section whose title is set by this activity.
                    actionBarTitle.setText(getString(R.string.e_com).toUpperCase());
                    this.fragmentPending = true;
                    showFragment(fragment);
                    sideMenu.updateAdviserVisibility();
                } else {
                    IndexHolder.getInstance().index = 6;
                    startLogin(true, 1);
                    break;
                }
                clearFragmentStack();
                currentSection =section;
                break;
            case 7:
                if (isConnected) {
                    if(ScreenLayoutUtils.screenLayoutType(this)== 1){
                        fragment = new DevisesFragment();
                    }else{
                        fragment = new DevisesTabletFragment();
                    }
                    this.fragmentPending = true;
                    showFragment(fragment);
                    sideMenu.updateAdviserVisibility();
                } else {
                    IndexHolder.getInstance().index = 7;
                    startLogin(true, 1);
                    break;
                }
                clearFragmentStack();
                currentSection =section;
                break;

            case 8:
                // Sections 8 to 11 need no login; the adviser and disconnect buttons follow the
                // session state.
                NumbersFragment numbersFragment;
                numbersFragment = new NumbersFragment();
                this.fragmentPending = true;
                showFragment(numbersFragment);
                if (isConnected) {
                    sideMenu.updateAdviserVisibility();
                    sideMenu.updateDisconnectVisibility();
                } else {
                    sideMenu.hideAdviser();
                    sideMenu.hideDisconnect();
                }
                clearFragmentStack();
                progressHelper.reset();
                currentSection =section;
                break;

            case 9: // Agence Index
                if(ScreenLayoutUtils.screenLayoutType(this)== 1){
                    fragment = new AgencesFragment();
                }else{
                    fragment = new AgenceMapFragment();
                }
                this.progressHelper.reset();
                this.fragmentPending = true;
                showFragment(fragment);
                if (isConnected) {
                    sideMenu.updateAdviserVisibility();
                    sideMenu.updateDisconnectVisibility();
                } else {
                    sideMenu.hideAdviser();
                    sideMenu.hideDisconnect();
                }
                currentSection =section;
                clearFragmentStack();
                break;

            case 10: // Offres Index
                fragment = new OffersFragment();
                this.progressHelper.reset();
                this.fragmentPending = true;
                showFragment(fragment);
                if (isConnected) {
                    sideMenu.updateAdviserVisibility();
                    sideMenu.updateDisconnectVisibility();
                } else {
                    sideMenu.hideAdviser();
                    sideMenu.hideDisconnect();
                }
                clearFragmentStack();
                currentSection =section;
                break;

            case 11: // Demo Index
                fragment = new DemoFragment();
                this.progressHelper.reset();
                this.fragmentPending = true;
                showFragment(fragment);
                if (isConnected) {
                    sideMenu.updateAdviserVisibility();
                    sideMenu.updateDisconnectVisibility();
                } else {
                    sideMenu.hideAdviser();
                    sideMenu.hideDisconnect();
                }
                clearFragmentStack();
                currentSection =section;
                break;
        }
    }
    /**
     * Handles the click of the side menu toggle button.
     */
    @Override
    public void onActionClick() {
        // Toggles the drawer open or closed when the action bar button is clicked.
        if (drawerHelper != null) {
            drawerHelper.toggleDrawer();
        }
    }

    /**
     * Same back-step as onBackPressed for message detail and list; any other section is left
     * unchanged.
     */
    @Override
    public void onSuccess() {
        if(currentSection == 13){
            showMessagesFragment();
            currentSection = 12;
        }else if(currentSection == 12){
                sideMenu.showHomeState();
                Fragment fragment = new HomeFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment);
                fragmentTransaction.commit();
                actionBarTitle.setText("ACCUEIL");
                currentSection = 0;
        }
    }

    @Override
    public void onRetry() {
        // Goes home only when saved accounts exist; showHome itself does nothing unless a session
        // is connected.
        if (!UserAccountStore.getInstance().isAccountListEmpty(this)) {
            showHome();
        }
    }

    @Override
    public void onComplete() {
        // Ends the session and returns home through showHome.
        showHome();
    }



    /**
     * Handles permission requests posted on the event bus.
     * @param eventMsg
     */
    @Subscribe
    public void getMessage(final EventMessage eventMsg){

        // Keys are matched case-insensitively against the string form of each EventType. The call
        // request's payload is the phone number, stored before the request so that the permission
        // result can dial it.
        if(eventMsg.key.equalsIgnoreCase(EventType.ask__ForPermissionCall + "")){
            phoneNumber = (String) eventMsg.payload;
            this.requestPermission(Manifest.permission.CALL_PHONE, CALL_PHONE_REQUEST);
        }
        if(eventMsg.key.equalsIgnoreCase(EventType.ask__ForPermissionLocation + "")){
            this.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION_REQUEST);
        }
        if(eventMsg.key.equalsIgnoreCase(EventType.ask__ForPermissionWriteStorage+"")){
            this.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_STORAGE_REQUEST);
        }
        if(eventMsg.key.equalsIgnoreCase(EventType.ask__ForPermissionWriteStorageWithoutAction+"")){
            // Request code 18 has no case in onRequestPermissionsResult, so only the system prompt
            // appears and no action follows.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},18);
        }
    }

    /**
     * Calls the stored phone number.
     */
    public void callPhoneNumber() {
        // Dialling happens only on layout type 1; on other layouts the call is skipped without a
        // message.
        if(ScreenLayoutUtils.screenLayoutType(this)== 1) {
            // "\\W" removes everything except letters, digits and underscore, for example "+12
            // 345-67" becomes "1234567", so a leading plus sign is lost.
            phoneNumber = phoneNumber.replaceAll("\\W", "");
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                // ACTION_CALL needs the CALL_PHONE permission, so the method returns quietly if it
                // is not held at this moment.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } catch (ActivityNotFoundException activityException) {
                // Thrown when no app handles ACTION_CALL; the failure is only logged.
                Log.e("NumberCall", "Call failed", activityException);
            }
        }
    }

    public void showNetworkError(int resourceId) {
        // The dialog shows one OK button; the listener is attached after show() and drops the
        // dialog field when a load starts or finishes, so a later showNetworkError starts from a
        // fresh reference.
        dialog = MessageDialogFragment.newInstance(getResources().getString(R.string.network_problem_tittle),
                getResources().getString(resourceId),
                getResources().getString(R.string.ok_button),
                null, null, -1, true, false, false);
        dialog.show(this);
        dialog.listener = new LoadListener() {
            @Override
            public void onLoadStarted() {
                if (dialog != null) {
                    try {
                        dialog.listener = null;
                        dialog = null;
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onLoadFinished() {
                if (dialog != null) {
                    try {
                        dialog.listener = null;
                        dialog = null;
                    } catch (Exception e) {
                    }
                }
            }
        };
    }

    public void showMessageDialog(final String msg) {
        // Each message gets its own dialog, which is not kept in a field, so onPause does not
        // touch it.
        MessageDialogFragment dial = MessageDialogFragment.newInstance(null,
                msg,
                getResources().getString(R.string.ok_button),
                null, null, -1, true, false, false);
        dial.show(this);
    }

    /**
     * Requests permission from the user to complete certain actions.
     *
     * @param permission
     * @param requestId
     */
    public final void requestPermission(String permission, Integer requestId) {
        // When the permission is missing, both branches send the same system request and the
        // result comes back through onRequestPermissionsResult.
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // permission hasn't been granted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // explanation for why the permission is needed.
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestId.intValue());
            } else {
                // request the permission.
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestId.intValue());
            }
        } else {
            //Initate the action.
            switch (requestId) {
                // Already granted: the action runs now, matching the grant branches of
                // onRequestPermissionsResult; the Integer is unboxed for the switch, and codes
                // outside 1–3 do nothing.
                case 1:
                    EventMessage eventMessage = new EventMessage(EventType.PermissionLocation__Granted+"", "");
                    EventBus.getDefault().post(eventMessage);
                    break;
                case 2:
                    callPhoneNumber();
                    break;
                case 3:
                    clearCacheDirectory();
                    break;
            }
        }
    }

    /**
     * The field is cleared together with the removal, so later checks treat the form as closed at
     * once even though the transaction commits asynchronously.
     */
    public final void removeLoginFragment() {
        if(loginFragment != null){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
            fragmentTransaction.remove(loginFragment);
            loginFragment = null;
            fragmentTransaction.commit();
        }
    }

    public void clearCacheDirectory() {
        // Passes the app's cache directory to FileDownloader.writeDownloadFile; it runs only once
        // storage access is held.
        File cacheDir = getApplicationContext().getCacheDir();
        FileDownloader.writeDownloadFile(cacheDir);
    }

    public void loadMessages() {
        // Offline, only the error dialog is shown and neither the messages nor the login form
        // open.
        networkAvailable = AppConstants.isNetworkAvailable(this);
        if (!networkAvailable) {
            showNetworkError(R.string.network_connection_messages_error);
            return;
        }

        boolean isConnected = UserAccountStore.getInstance().isConnected();

        // Disconnected: index 100 is parked so that applySession calls loadMessages again after
        // login.
        if(isConnected==true) {
            actionBarTitle.setText("MESSAGES");
            sideMenu.mainContentView.setVisibility(View.VISIBLE);
            sideMenu.homeStateView.setVisibility(View.GONE);
            sideMenu.updateAdviserVisibility();
            sideMenu.updateDisconnectVisibility();
            if(ScreenLayoutUtils.screenLayoutType(this)== 2) {
                MessagesTabletFragment messagesFragment = new MessagesTabletFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, messagesFragment);
                // onBackPressed never calls super, so the Back key does not pop this entry; Back
                // is handled through currentSection instead.
                fragmentTransaction.addToBackStack(MainActivity.class.getName());
                fragmentTransaction.commit();
            }else {
                MessageListFragment messagesFragment = new MessageListFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, messagesFragment);
                fragmentTransaction.addToBackStack(MainActivity.class.getName());
                fragmentTransaction.commit();
            }
            // Section 12 is what onBackPressed and onSuccess test to return home.
            clearFragmentStack();
            currentSection = 12;
        }else {
            sideMenu.hideAdviser();
            sideMenu.hideDisconnect();
            IndexHolder.getInstance().index = 100;
            startLogin(true,1);

        }
    }

    public void openNoSlidingMenu() {
        // Type 1 opens the activity reached through applySession's index 99; without a session
        // only a toast is shown.
        if (UserAccountStore.getInstance().isConnected()) {
            Intent intent;
            if(ScreenLayoutUtils.screenLayoutType(this)== 2) {
                intent = new Intent(MainActivity.this, NoSlidingMenuTabletteActivity.class);
            }else{
                intent = new Intent(MainActivity.this, NoSlidingMenuActivity.class);
            }
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
              Toast.makeText(this, getString(R.string.home_param_message), Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessagesFragment() {
        // Always uses the phone list fragment and adds no back-stack entry, whatever the layout.
        MessageListFragment messagesFragment = new MessageListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, messagesFragment);
        fragmentTransaction.commit();
    }

    public void openMessageDetail(Message message) {
        Fragment detailFrag;
        // Set before the swap so that Back returns to the message list.
        currentSection = 13;
        detailFrag = new MessageDetailFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.messageDescriptionKey, message.messageDetail);
        args.putString(AppConstants.messageTitleKey, message.title);
        // Description, title and the date formatted by AppUtils.formatDate are passed as arguments
        // under AppConstants keys.
        String dateStr = AppUtils.formatDate(message.receptionDate) ;
        args.putString(AppConstants.messageDateKey, dateStr);
        detailFrag.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, detailFrag);

        fragmentTransaction.commit();
        showMainContent();
    }


    /**
     * Affiche les messages reçus du service
     */
    @Override
    public void onMessagesReceived(List list, String key) {
        // Iterates from the last element to the first: with three messages it shows indexes 2, 1,
        // 0, so the first message's dialog is opened last. Every element is cast to String.
        for(int i=0;i<list.size();i++){
            String message = (String)list.get(list.size() - i - 1);
            showMessageDialog(message);
        }
        // The flag matching the request key is set, and onCreate will not send that request again
        // until the flags are reset.
        if(key.equals("userMessage")){
            UserAccountStore.getInstance().unusedFlag = true;
        }else{
            UserAccountStore.getInstance().showGauge = true;

        }

    }


    public final void showPermissionDeniedDialog(final String message){

        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        // The builder makes the dialog non-cancelable, but the later alert.setCancelable(true)
        // overrides it, so Back can still dismiss it.
        alt_bld.setMessage(message).setCancelable(
                false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK opens this app's system settings page, where the permission can be
                        // granted by hand.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                );

        AlertDialog alert = alt_bld.create();
        alert.setCancelable(true);
        alert.show();
    }

    @Override
    public void onAgenceSelected(Agence agence){
        Intent intent;
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            intent = new Intent(getApplicationContext(), NoSlidingMenuTabletteActivity.class);
        }else{
            intent = new Intent(getApplicationContext(), NoSlidingMenuActivity.class);
        }
        // The loader is created on demand and this activity becomes its callback, so
        // onAgenceLoaded can run later; onDestroy swaps the callback out.
        if(AgenceLoader.instance==null){
            AgenceLoader.instance = new AgenceLoader();
        }
        AgenceLoader.instance.callback=this;
        // Type 5 opens the agency screen with the selected agency as an extra.
        intent.putExtra("type",5);
        intent.putExtra("agence",agence);
        startActivity(intent);
    }

    @Override
    public void onSelected(String data) {
        // The data argument is ignored; a fixed web page is opened through ACTION_VIEW.
        Uri uri = Uri.parse("http://www.bank.example/index.php/tarifs/");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onMotionEvent(MotionEvent event) {

        //Test if search text is focused on
        EditText searchText = (EditText)(findViewById(R.id.search_text));
        if (searchText!=null){
            float x = event.getX();
            float y = event.getY();
            float actionBarHeight = this.getResources().getDimension(R.dimen.action_bar_height);
            float xScreenWidth = this.getResources().getDimension(R.dimen.no_sliding_drawer);
            // Touch coordinates are shifted by the drawer width, and the field's bounds by the
            // action bar height, before comparing: with a 300 px drawer, a touch at x=450 is
            // tested as 150 against the field's left and right.
            x = x - xScreenWidth;
            if (x>searchText.getLeft() && x<searchText.getRight()
                    && y>searchText.getTop()+actionBarHeight && y<searchText.getBottom()+actionBarHeight){
                this.searchTextFocused = true;
            } else {
                // A touch inside sets the flag; the first touch outside after that hides the
                // keyboard and clears it, and further outside touches do nothing.
                if (searchTextFocused){
                    AppConstants.hideSoftKeyboard(searchText);
                    this.searchTextFocused=false;
                }
            }
        }

    }



    /**
     * Shows the Login Page, or closes it when it is already shown.
     */
    public void startLogin(boolean show,int index) {
        // A second call while the form is shown closes it, unless isAdded() returns true.
        if(loginFragment==null){
            // The network check runs before anything else; offline, an error dialog is shown and
            // no form is created.
            networkAvailable = AppConstants.isNetworkAvailable(this);
            if (!networkAvailable) {
             showNetworkError(R.string.network_connection_error_login);
             return;
            }
            // show=true opens the form even while connected; every call in this activity passes
            // true, and index becomes the fragment's "loginType" argument.
            if (!UserAccountStore.getInstance().isConnected() || show) {
                loginFragment = new LoginFragment();
                Bundle args = new Bundle();
                args.putInt("loginType", index);
                loginFragment.setArguments(args);
                UserAccountStore store = UserAccountStore.getInstance();
                // Registers as a connection listener so that the login outcome comes back to this
                // activity.
                if (!store.connectionListeners.contains(this)) {
                    store.connectionListeners.add(this);
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
                fragmentTransaction.replace(R.id.login_fragment, loginFragment);
                fragmentTransaction.commit();
                // Makes the outside-tap layer active so that onTouch can close the form.
                touchWrapper.setVisibility(View.VISIBLE);

            }
        } else {
            if (!loginFragment.isAdded()){
                removeLoginFragment();
            }
        }
    }

    public final void applySession(final boolean isLogin) {
        // The login form is removed whether or not the session is now connected.
        if (loginFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
            fragmentTransaction.remove(loginFragment);
            loginFragment = null;
            fragmentTransaction.commit();
        }
        if (isLogin) {

            // Home hides the adviser button, so it is shown only for other sections.
            if(currentSection!=0){
                sideMenu.updateAdviserVisibility();
            }
            sideMenu.updateDisconnectVisibility();
            // The parked index is read before showSection, which resets it to -1 through
            // showFragment. For example, index 2 opens transfers, 99 opens the settings activity,
            // 100 loads messages, and -1 opens nothing.
            int index = IndexHolder.getInstance().index;
            if(index!=-1){
                if(index==99){
                    IndexHolder.getInstance().index = -1;
                    openNoSlidingMenu();
                }else if(index==100){
                    IndexHolder.getInstance().index = -1;
                    this.loadMessages();
                } else {
                    fragmentPending = true;
                    clearFragmentStack();
                    drawerHelper.setSelectedIndex(index);
                    sideMenu.applySection(index);

                    showSection(index);
                    setSectionBackground(index);
                }
            }

        }else {
            sideMenu.hideDisconnect();
        }
    }

    /**
     * Returns to the home section and ends the session.
     */
    public final void showHome() {
        // Shows home, then disconnects, then calls showSection(0) again, which now runs as
        // disconnected: with saved accounts it shows home with the disconnect button hidden;
        // without them it parks 0 and opens login.
        if (UserAccountStore.getInstance().isConnected()) {
            Fragment fragment = new HomeFragment();
            this.fragmentPending = true;
            showFragment(fragment);
            sideMenu.hideAdviser();
            clearFragmentStack();
            UserAccountStore.getInstance().setConnected(false);
            // Resetting unusedFlag lets the user's messages be requested again at the next login.
            UserAccountStore.getInstance().unusedFlag = false;
            drawerHelper.setSelectedIndex(0);
            sideMenu.applySection(0);
            this.showSection(0);
            this.setSectionBackground(0);
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The boolean is handled as the session state: true is a login, so the form closes, the
        // parked section opens and the user's messages are requested for the first account.
        this.applySession(loading);
        if(loading==true){
            UserAccount account = UserAccountStore.getInstance().getFirstAccount();
            String login = account.getLogin();
            messagesManager.sendMessageRequest("userMessage",login);
        }

    }

    @Override
    public void onError() {
        // Returns to home without ending the session; the second showSection(0) repeats the login
        // check and opens login if neither a session nor saved accounts exist.
        Fragment fragment = new HomeFragment();
        this.fragmentPending = true;
        showFragment(fragment);
        sideMenu.hideAdviser();
        clearFragmentStack();
        drawerHelper.setSelectedIndex(0);
        sideMenu.applySection(0);
        this.showSection(0);
        this.setSectionBackground(0);

    }

    @Override
    public void onAddRequested() {
        // Type 8 opens the screen for adding a beneficiary.
        Intent intent;
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            intent = new Intent(getApplicationContext(), NoSlidingMenuTabletteActivity.class);
        }else{
            intent = new Intent(getApplicationContext(), NoSlidingMenuActivity.class);
        }
        intent.putExtra("type",8);
        startActivity(intent);
    }

    @Override
    public void onBeneficiarySelected(Object beneficiary, boolean localBenef) {
        Intent intent;
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            intent = new Intent(getApplicationContext(), NoSlidingMenuTabletteActivity.class);
        }else{
            intent = new Intent(getApplicationContext(), NoSlidingMenuActivity.class);

        }
        intent.putExtra("type",7);
        intent.putExtra("is_local_beneficiaire",localBenef);
        // The object must be a ComptesABeneficiaire when localBenef is true and a
        // BeneficiaireEtranger otherwise, or the cast throws ClassCastException.
        if(localBenef){
            ComptesABeneficiaire b = (ComptesABeneficiaire) beneficiary;
            intent.putExtra("beneficiaire",b);
        }else{
            BeneficiaireEtranger b = (BeneficiaireEtranger) beneficiary;
            intent.putExtra("beneficiaire",b);
        }
        startActivity(intent);
    }

    @Override
    public void onAccountSelected(Account account) {
        // Type 6 opens the selected account's screen.
        Intent intent=null;
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            intent= new Intent(getApplicationContext(),NoSlidingMenuTabletteActivity.class);
        }else{
            intent= new Intent(getApplicationContext(),NoSlidingMenuActivity.class);
        }
        intent.putExtra("type",6);
        intent.putExtra("account",account);
        startActivity(intent);
    }

    @Override
    public void onManageReleve(Account account) {
            // The statement fragment goes into container_details_releve, so that container must
            // exist in the layout currently shown.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment detailFrag = new StatementFragment();
            Bundle args = new Bundle();
            args.putSerializable("accountDet", account);
            detailFrag.setArguments(args);
            fragmentTransaction.replace(R.id.container_details_releve, detailFrag);
            fragmentTransaction.commit();
    }

    /**
     * Errors are ignored and no marker flag is set, so the request can be sent again on a later
     * onCreate or login.
     */
    @Override
    public void onMessagesError(String s) {

    }

    @Override
    public void onCheckbookRequested(Account account) {
        // Type 13 opens the checkbook order for the given account.
        Intent intent;
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            intent = new Intent(getApplicationContext(), NoSlidingMenuTabletteActivity.class);
        }else{
            intent = new Intent(getApplicationContext(), NoSlidingMenuActivity.class);

        }
        intent.putExtra("type",
                13);
        intent.putExtra("commandChequier",account);
        startActivity(intent);
    }

    @Override
    public void onAgenceLoaded(Agence agence) {
        // Guards against a callback that arrives after this activity was destroyed. Only the phone
        // fragment receives the agency as an argument; the map fragment is created without it, and
        // section 9 is marked without updating the drawer highlight or background.
        if (!isDestroyed()) {
            Fragment agenceFragment;
            boolean isConnected = UserAccountStore.getInstance().isConnected();
            if(ScreenLayoutUtils.screenLayoutType(this)== 1){
                agenceFragment = new AgencesFragment();
                Bundle args = new Bundle();
                args.putSerializable("agence",agence);
                agenceFragment.setArguments(args);
            }else{
                agenceFragment = new AgenceMapFragment();
            }
            progressHelper.reset();
            this.fragmentPending = true;
            showFragment(agenceFragment);
            if (isConnected) {
                sideMenu.updateAdviserVisibility();
                sideMenu.updateDisconnectVisibility();
            } else {
                sideMenu.hideAdviser();
                sideMenu.hideDisconnect();
            }
            currentSection = 9;
            clearFragmentStack();
        }
    }

    @Override
    public void onPdfRequested(Account account) {
        // Type 12 opens the statement PDF screen for the account.
        Intent intent;
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            intent = new Intent(getApplicationContext(), NoSlidingMenuTabletteActivity.class);
        }else{
            intent = new Intent(getApplicationContext(), NoSlidingMenuActivity.class);
        }
        intent.putExtra("type", 12);
        intent.putExtra("accountDet", account);
        startActivity(intent);
    }

    @Override
    public void onVirementSelected(PermanentTransfer permanentTransfer) {
        // Type 10 opens the standing transfer's detail screen.
        Intent intent;
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            intent = new Intent(getApplicationContext(), NoSlidingMenuTabletteActivity.class);
        }else {
            intent = new Intent(getApplicationContext(), NoSlidingMenuActivity.class);
        }
        intent.putExtra("type",
                10);
        intent.putExtra("virementPermanent",permanentTransfer);
        startActivity(intent);
    }

    @Override
    public void onTitleClick(String sg2pTitle,String accountTitle) {
        // On layout type 2 the title detail is shown in place; other layouts open it as type 9,
        // always in the phone activity.
        if(ScreenLayoutUtils.screenLayoutType(getApplicationContext())== 2){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment detailFrag = new TitleValuesFragment();
            Bundle args = new Bundle();
            args.putString("titleSg2pAccount", sg2pTitle);
            args.putString("titleAccount",accountTitle);
            detailFrag.setArguments(args);
            fragmentTransaction.replace(R.id.fragment_container_title_value, detailFrag);
            fragmentTransaction.commit();
        }else{
            Intent intent= new Intent(getApplicationContext(),NoSlidingMenuActivity.class);
            intent.putExtra("type",9);
            intent.putExtra("titleSg2pAccount",sg2pTitle);
            intent.putExtra("titleAccount",accountTitle);
            startActivity(intent);
        }

    }

    /**
     * Only mandatory updates are shown on this activity; for optional ones it returns null,
     * leaving them to other handling.
     */
    @Override
    public Activity resolveActivity(final ClientUpdateIntent intent) {
	/* only mandatory updates are handled by this activity */
        if(intent.isMandatory()){
         return this;
        }else {
         return null;
        }
    }
}
