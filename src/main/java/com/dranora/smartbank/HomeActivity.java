/*
 * Runs the app's entry screen. On a normal launch it loads a splash bitmap, then either forwards
 * to the main activity when stored accounts exist, or loads the menu background and reveals a
 * four-item menu plus a login panel. PositionedBitmapTask callbacks drive these steps: the task id
 * given at construction (1 for splash, 2 for background) picks the branch in onPositionReady. A
 * homeFlag extra equal to 1 skips the splash and its delay. Push registration starts at creation
 * and its broadcasts arrive through a local receiver; welcome messages are fetched once the menu
 * shows, unless showGauge is already set.
 */
package com.dranora.smartbank;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;
import com.fenrero.android.notifmanager.registration.PushRegistrationManager;
import com.fenrero.android.notifmanager.registration.PushRegistrationManagerFactory;
import com.fenrero.android.notifmanager.registration.broadcast.PushRegistrationIntent;
import com.fenrero.android.notifmanager.registration.broadcast.PushUnregistrationIntent;

import me.leolin.shortcutbadger.ShortcutBadger;
import app.support.AppConstants;
import app.ui.dialog.MessageDialogFragment;
import app.account.store.UserAccountStore;
import app.activation.LoginFragment;
import app.messages.request.MessageRequestHandler;
import app.notify.PositionedBitmapTask;
import app.notify.PushIntentReceiver;
import app.notify.UnregisterToast;
import app.support.ScreenLayoutUtils;
import ui.progress2.LoadingListener;
import d.f.a.fenrero.FenreroFacade;
import app.util.text.format.MessageFormatter;

import java.io.File;
import java.util.List;

/**
 * Implements five listener interfaces so the bitmap tasks, view clicks and touches, loading
 * reports and the message handler all call back into this one instance.
 */
public class HomeActivity extends FragmentActivity implements PositionedBitmapTask.PositionListener, View.OnClickListener, View.OnTouchListener, LoadingListener, MessageRequestHandler.MessagesListener {

    public ImageView startPubView;
    public ImageView menuBackgroundView;

    public TextView menuNumView, menuAgenceView, menuOfferView, menuDemoView;
    public ImageView loginButton;
    public LoginFragment loginFragment;

    /**
     * Gate for onClick: the first menu click clears it so repeated taps start at most one
     * activity. onPause also clears it, and it is set again in onResume and after the login panel
     * opens.
     */
    public boolean touchEnabled;

    /**
     * Kept so onPause can cancel a load still running; splashTask reports with id 1 and
     * backgroundTask with id 2.
     */
    public PositionedBitmapTask splashTask, backgroundTask;

    private static final int SPLASH_DELAY = 1500;
    /**
     * Wait in milliseconds before leaving the splash for the main activity or revealing the menu;
     * onResume sets it to 0 when homeFlag is 1.
     */
    public int splahsDelay = SPLASH_DELAY;
    /**
     * Read from the launching intent's homeFlag extra, -1 when absent; only the value 1 changes
     * behaviour.
     */
    public int homeFlag;
    public View rootMenuContainer,splashContainer,touchWrapper;
    /**
     * Fetches welcome messages and reports through onMessagesReceived once onResume has made this
     * activity its listener.
     */
    public MessageRequestHandler welcomeController;
    public PushRegistrationManager pushManager;
    public BroadcastReceiver pushReceiver;


    public View waitingView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
     
        setContentView(R.layout.home_screen);
        waitingView = findViewById(R.id.waiting_view);
        // Shown until the background branch hides it; the splash task is also handed this view.
        waitingView.setVisibility(View.VISIBLE);
        AppConstants.applyScreenOrientation(this);
        homeFlag = getIntent().getIntExtra("homeFlag", -1);
        // Prepare view
        startPubView = (ImageView) findViewById(R.id.start_pub);
        touchWrapper = findViewById(R.id.touch_wrapper);
        // Touches on this overlay close the login panel; it starts hidden and is shown when the
        // panel opens.
        touchWrapper.setOnTouchListener(this);
        touchWrapper.setVisibility(View.GONE);
        rootMenuContainer = findViewById(R.id.rootMenuContainer);
       splashContainer = findViewById(R.id.splahScreenContainer);
       splashContainer.setVisibility(View.GONE);
        menuNumView = (TextView) findViewById(R.id.menu_num);
        menuAgenceView = (TextView) findViewById(R.id.menu_agence);
        menuOfferView = (TextView) findViewById(R.id.menu_offer);
        menuDemoView = (TextView) findViewById(R.id.menu_demo);
        loginButton = (ImageView) findViewById(R.id.login);

        // Prepare actions
        menuNumView.setOnClickListener(this);
        menuAgenceView.setOnClickListener(this);
        menuOfferView.setOnClickListener(this);
        menuDemoView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        touchEnabled = true;
        // Prepare backgrounf for menu
        menuBackgroundView = (ImageView) findViewById(R.id.menu_image_background);

        FenreroFacade.init(getApplicationContext());
        // Guava's checkState throws IllegalStateException here if init did not leave the facade
        // marked initialized, before any push setup happens.
        Preconditions.checkState(FenreroFacade.initialized, "Fenrero Facade is not ready. Use initSettings before this");
        // The push registration manager is stored on the facade, so it is built once and reused by
        // later instances of this activity.
        if (FenreroFacade.pushRegistrationManager == null) {
            FenreroFacade.pushRegistrationManager = PushRegistrationManagerFactory.build(FenreroFacade.appContext, FenreroFacade.getClientChannel(), "gcm.properties");
        }

        this.pushManager = FenreroFacade.pushRegistrationManager;
        this.pushManager.startPushRegistrationProcess();
        pushReceiver  = new PushIntentReceiver(this);
        // One receiver is registered for both the registration and the unregistration actions; the
        // single unregisterReceiver call in onDestroy removes it for both.
        LocalBroadcastManager.getInstance(getApplication().getApplicationContext())
                .registerReceiver(this.pushReceiver, new IntentFilter("com.fenrero.android.notifmanager.registration.PushRegistrationAction"));
        LocalBroadcastManager.getInstance(getApplication().getApplicationContext()).registerReceiver(this.pushReceiver,new IntentFilter("com.fenrero.android.notifmanager.registration.PushUnregistrationAction"));
        // Paired with releaseIfUnused in onDestroy when finishing; onStart and onStop hold their
        // own acquire and release pair.
        FenreroFacade.acquire();

        try {
            // Resets the launcher badge count to zero; any exception is caught so a launcher
            // without badge support cannot stop creation.
            ShortcutBadger.applyCount(getApplicationContext(),0);
        } catch (Exception e) {
        		MessageFormatter.newBuilder("RemoveShortcutBadger Exception")
                .append(e.getMessage())
                .toString();
        }
        // Created only if absent; onResume later installs this activity as its listener.
        if(welcomeController==null){
        	welcomeController = new MessageRequestHandler();
        }
        
        try {
        	// A failure while logging the screen event is swallowed so it cannot abort startup.
        	SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.homeLabel);
			} catch (Exception e) {
			}
    }

    @Override
    public void onDestroy() {
        if (isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        LocalBroadcastManager.getInstance(getApplication().getApplicationContext()).unregisterReceiver(this.pushReceiver);
        super.onDestroy();
        // Recycles the bitmaps held by the splash and menu background views to free their pixel
        // memory; the cast throws if a view holds a non-bitmap drawable, and the catch absorbs
        // that.
        try {
            if ((this.startPubView != null)
                    && (this.startPubView.getDrawable() != null)) {
                Bitmap b = ((BitmapDrawable) this.startPubView.getDrawable())
                        .getBitmap();
                if (b != null) {
                    b.recycle();
                    b = null;
                }
            }
        } catch (Exception e) {

        }
        try {
            if ((this.menuBackgroundView != null)
                    && (this.menuBackgroundView.getDrawable() != null)) {
                Bitmap b = ((BitmapDrawable) this.menuBackgroundView
                        .getDrawable()).getBitmap();
                if (b != null) {
                    b.recycle();
                    b = null;
                }
            }
        } catch (Exception e) {

        }
    }



    @Override
    public void onPause() {
        // Blocks menu clicks while paused and cancels any bitmap load still in flight.
        touchEnabled = false;
        if (backgroundTask!=null)
        {
            backgroundTask.cancel(true);
        }
        if (splashTask!=null)
        {
            splashTask.cancel(true);
        }
        // This activity sits in the connection listener list only while the login panel is open,
        // so it is removed here and re-added in onResume.
        if(loginFragment!=null)
        {
        	final UserAccountStore uAccStore = UserAccountStore.getInstance();
        	if(uAccStore.connectionListeners.contains(this))uAccStore.connectionListeners.remove(this);    
        }
        if(welcomeController!=null)
        welcomeController.cancelMessageRequest(); 
        super.onPause();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onResume() {

        super.onResume();
        if(welcomeController!=null)
        welcomeController.listener = this;
        touchEnabled = true;
        if(loginFragment!=null)
        {
        	final UserAccountStore uAccStore = UserAccountStore.getInstance();
        	if(!uAccStore.connectionListeners.contains(this))uAccStore.connectionListeners.add(this);    
        }

        // homeFlag 1 skips the splash image. With no stored accounts it loads the menu background
        // directly (id 2); otherwise it opens the main activity at once with mainMenu 0.
        if (homeFlag == 1) {
            boolean showGauge = UserAccountStore.getInstance().isAccountListEmpty(this);
            splahsDelay = 0;
            if (showGauge) {
                backgroundTask = new PositionedBitmapTask(menuBackgroundView,
                        null, getApplicationContext(),
                        2,this);
                backgroundTask.execute(R.drawable.image_acceuil);
                waitingView.setVisibility(View.GONE);
            } else {
                Intent i;

                final int screenType = ScreenLayoutUtils
                        .screenLayoutType(getApplicationContext());
                // 2 is the tablet layout
                if (screenType == 2) {
                    i = new Intent(getApplicationContext(),
                            MainActivityTablette.class);

                } else {
                    i = new Intent(getApplicationContext(), MainActivity.class);

                }
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("mainMenu", 0);
                startActivity(i);
                finish();
            }
        } else {
            // Start loading splash image
            splashTask = new PositionedBitmapTask(startPubView,
                    waitingView, getApplicationContext(),
                    1,this);
            splashTask.execute(R.drawable.splash);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FenreroFacade.init(this);
        FenreroFacade.acquire();
    }

    @Override
    public void onStop() {
        // Any pending welcome-message request is cancelled before the facade is released.
        if(welcomeController!=null)
        welcomeController.cancelMessageRequest();
        FenreroFacade.release();
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only while the login panel is open: it slides the fragment out, drops this activity
        // from the connection listeners and hides the keyboard.
        if (loginFragment != null) {
        	FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
            t.remove(loginFragment);
            final UserAccountStore uAccStore = UserAccountStore.getInstance();
        	if(uAccStore.connectionListeners.contains(this))uAccStore.connectionListeners.remove(this);
            loginFragment = null;
            t.commit();
            AppConstants.hideSoftKeyboard(v);
			
        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    @Override
    public void onBackPressed() {
        ExitHelper.exit();
        // Cleared so the welcome messages are requested again the next time the menu is revealed.
        UserAccountStore.getInstance().showGauge = false;
    }

    // Menu listenner
    @Override
    public void onClick(View v) {
        // Each click disables further clicks before acting; only the login branch turns them back
        // on, since every other branch finishes this activity.
        if (touchEnabled) {
            touchEnabled = false;
            Intent i;
            final boolean tablette = ScreenLayoutUtils.screenLayoutType(v
                    .getContext()) == 2;
            if (tablette) {

                i = new Intent(HomeActivity.this,
                        MainActivityTablette.class);

            } else {
                i = new Intent(HomeActivity.this, MainActivity.class);

            }

            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bdl = new Bundle();
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // Both an intent and a transaction are built for every click, but each branch uses
            // one: login commits the transaction, the menu items start the intent.
            switch (v.getId()) {

                // Opens the login panel with loginType 0 and registers this activity for
                // connection events while the panel shows.
                case R.id.login:

                    loginFragment = new LoginFragment();
                    bdl.putInt("loginType",0);
                    loginFragment.setArguments(bdl);
                    t.setCustomAnimations(R.anim.slide_down, R.anim.slide_up);
                    t.replace(R.id.login_fragment, loginFragment);
                    t.commit();
                    final UserAccountStore uAccStore = UserAccountStore.getInstance();
                	if(!uAccStore.connectionListeners.contains(this))uAccStore.connectionListeners.add(this);
                    touchEnabled = true;
                    touchWrapper.setVisibility(View.VISIBLE);
                    break;

                case R.id.menu_num:
                    // mainMenu selects what the main activity opens: 8, 9, 10 and 11 for the four
                    // menu items, 0 when it is entered after the splash or a loading report.
                    i.putExtra("mainMenu", 8);
                    startActivity(i);
                    finish();
                    break;
                case R.id.menu_agence:
                    i.putExtra("mainMenu", 9);
                    startActivity(i);
                    finish();
                    break;
                case R.id.menu_offer:
                    i.putExtra("mainMenu", 10);
                    startActivity(i);
                    finish();
                    break;
                case R.id.menu_demo:
                    i.putExtra("mainMenu", 11);
                    startActivity(i);
                    finish();
                    break;

            }

        }
    }

    @Override
    public void onPositionReady(int taskId) {
        // Id 1 means the splash load has finished.
        if (taskId == 1) {
            splashContainer.setVisibility(View.VISIBLE);
                // Checks a fixed list of paths where an su binary or Superuser package is often
                // found. If any exists, a dialog is shown that back and outside touches cannot
                // close, and the flow stops there.
                final String[] knownRootAppsPaths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su","/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
                boolean isRooted = false;
                for (String p : knownRootAppsPaths) {
                        if (new File(p).exists()) {
                                isRooted = true;
                                break;
                        }
                }
                if(isRooted)
                {
                	final Dialog dial = new Dialog(HomeActivity.this);
                	dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
                	dial.setContentView(R.layout.stop_activity_layout);
                	dial.setCancelable(false);
                	dial.setCanceledOnTouchOutside(false);
                	final Button d = (Button) dial.findViewById(R.id.acceptButton);
                	d.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 // The button finishes the activity and ends the process.
							 finish();
							 System.exit(0);
							 dial.dismiss();
						}
					});
                	
                	dial.show();
    				return;
                }

            UserAccountStore uAcc = UserAccountStore.getInstance();
            // Accounts are loaded before the emptiness test, which decides between showing the
            // menu and forwarding to the main activity.
            uAcc.retrieveAccount(this);

            if (uAcc.isAccountListEmpty(this)) {
                backgroundTask = new PositionedBitmapTask(menuBackgroundView,
                        null, getApplicationContext(),
                        2,this);
                backgroundTask.execute(R.drawable.image_acceuil);
                waitingView.setVisibility(View.GONE);

            } else {
                // With accounts present the splash stays on screen for splahsDelay milliseconds
                // (1500 by default) before the main activity opens at mainMenu 0.
                rootMenuContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i;
                        final int t = ScreenLayoutUtils
                                .screenLayoutType(getApplicationContext());
                        if (t == 2) {
                            i = new Intent(HomeActivity.this,
                                    MainActivityTablette.class);

                        } else {
                            i = new Intent(HomeActivity.this, MainActivity.class);

                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("mainMenu", 0);
                        startActivity(i);
                        finish();
                    }
                }, splahsDelay);
            }
        }
        else
        	if(taskId==2)
        	{
                
        		{
					// Id 2 means the menu background has finished. After splahsDelay (for example
					// 1500 ms on a normal launch) the splash is hidden and the menu shown, and
					// welcome messages are requested unless showGauge is set.
					rootMenuContainer.postDelayed(new Runnable() {
						@Override
						public void run() {
							splashContainer.setVisibility(View.GONE);
							rootMenuContainer.setVisibility(View.VISIBLE);	
							final UserAccountStore account = UserAccountStore.getInstance();
							if(!account.showGauge)
							{
								welcomeController.sendMessageRequest(
							                "allUsersMessage",
							                "allUsers");
							}			
														
							}
					}, splahsDelay);
				
				}
        	}
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // A true report opens the main activity at mainMenu 0 and finishes this one; false does
        // nothing.
        if (isLoading) {
            Intent i;
            if (ScreenLayoutUtils.screenLayoutType(this) == 2) {
                i = new Intent(HomeActivity.this, MainActivityTablette.class);
            } else {
                i = new Intent(HomeActivity.this, MainActivity.class);
            }

            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("mainMenu", 0);
            startActivity(i);
            finish();
        }
    }
    /**
     * Posts an UnregisterToast through runOnUiThread, so the toast code runs on the UI thread
     * whichever thread calls this.
     */
    public final void onPushUnregistered()
    {
        UnregisterToast toast = new UnregisterToast(this);
        runOnUiThread(toast);

    }

    /**
     * Builds text from the registration state and, for ordinal 1, from the error code and message;
     * every other ordinal falls through without further work.
     */
    public final void handlePushRegistration(PushRegistrationIntent intent)
    {
        MessageFormatter.newBuilder("handlePushRegistrationNotification:")
                .append(intent.getPushRegistrationState().toString())
                .toString();

        // State ordinal 1 reports a registration error
        switch (intent.getPushRegistrationState().ordinal())
        {
            case 0:
                break;
            case 1:
                MessageFormatter.newBuilder("Error on Push Process du:")
                        .append(intent.getErrorCode())
                        .append("::")
                        .append(intent.getErrorMessage())
                        .toString();
                break;
            default:
                break;
        }
    }
    /**
     * Static entry points that forward a registration or unregistration broadcast to the given
     * activity instance.
     */
    public static void dispatchPushRegistration(HomeActivity hostActivity, PushRegistrationIntent intent){
        hostActivity.handlePushRegistration(intent);
    }

    public static void dispatchPushUnregistration(HomeActivity hostActivity, PushUnregistrationIntent intent){
        hostActivity.onPushUnregistered();
    }

	@Override
	public void onMessagesReceived(List messages,String type) {
        // Walks the list from its end. For three messages, i = 0, 1, 2 reads indexes 2, 1, 0, so
        // the last message gets the first dialog.
        for (int i = 0; i < messages.size(); i++) {
          
            MessageDialogFragment dialog = MessageDialogFragment.newInstance(null,(String) messages.get(messages.size() - i - 1),getResources().getString(R.string.ok_button),null,null,Dialog.BUTTON_POSITIVE,true,false,false);
            dialog.show(this);
    }
        // Set even when the list is empty, so a later menu reveal skips the request until
        // onBackPressed clears it.
        UserAccountStore.getInstance().showGauge = true;
	}

	@Override
	public void onMessagesError(String message) {
		
	}


}
