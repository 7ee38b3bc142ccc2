/*
 * Checks under Robolectric that the push registration manager sends a registration message on each
 * start and again each time the channel reports that it connected. setUp adds a package entry to
 * the shadow package manager so the manager finds the services framework. It also builds a dynamic
 * proxy for ClientChannel that records every sendMessage argument in sent. Each test idles the
 * main looper before checking that list, so work the manager posted there has run.
 */
package com.fenrero.android.notifmanager.registration.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrero.android.broadcast.ClientChannelIntent;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.network.clientchannel.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRegistrationTest {

	private Context context;
	private final List<Message> sent = new ArrayList<Message>();
	private ClientChannel channel;

	/** Play services' framework is installed and the channel records the messages sent. */
	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		PackageInfo servicesFramework = new PackageInfo();
		servicesFramework.packageName = "com.google.android.gsf";
		shadowOf(context.getPackageManager()).installPackage(servicesFramework);
		// The proxy's equals returns true only for the proxy itself, so the channel can be matched
		// by identity. Every other call returns null after sendMessage is recorded.
		channel = (ClientChannel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ClientChannel.class }, (proxy, method, args) -> {
					if (method.getName().equals("sendMessage")) {
						sent.add((Message) args[0]);
					}
					return method.getName().equals("equals") ? (Object) (proxy == args[0]) : null;
				});
	}

	@Test
	public void registrationIdGoesToTheServerOnEachConnection() {
		DefaultPushRegistrationManager manager = new DefaultPushRegistrationManager(context, channel, "sender-1");
		manager.startPushRegistrationProcess();
		// Without this idle, work the start posted to the main looper may not have run when sent
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, sent.size());
		assertEquals("Push", sent.get(0).getType());
		assertTrue(((String) sent.get(0).getContent()).length() > 0);

		// A CONNECTED broadcast for this same channel must trigger a second send. Its content must
		// equal the first, so the same registration goes out again.
		LocalBroadcastManager.getInstance(context)
				.sendBroadcast(new ClientChannelIntent(channel, ClientChannelIntent.ClientChannelState.CONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, sent.size());
		assertEquals(sent.get(0).getContent(), sent.get(1).getContent());
		manager.close();
	}

	@Test
	public void eachStartSendsTheRegistrationOnce() {
		// HomeActivity starts the shared manager again on each creation.
		DefaultPushRegistrationManager manager = new DefaultPushRegistrationManager(context, channel, "sender-1");
		manager.startPushRegistrationProcess();
		shadowOf(Looper.getMainLooper()).idle();
		// Each start adds exactly one message, so two starts on one manager give two sends in all,
		// not three or four.
		manager.startPushRegistrationProcess();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, sent.size());
		manager.close();
	}
}
