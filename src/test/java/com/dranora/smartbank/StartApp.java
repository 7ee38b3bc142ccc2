package com.dranora.smartbank;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.BankServer;

/**
 * The start command (README): starts the bank-server stand-in, has Robolectric start the launcher
 * activity, runs the looper through the splash, prints the screen shown and saves a screenshot.
 * Run with {@code mvn -B test -Dtest=StartApp}; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		BankServer server = BankServer.fromProperties(java.nio.file.Paths.get("src/main/assets/server.properties")).start();
		try {
			AppRobot.installPushServices();
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			AppRobot.await(() -> AppRobot.shown(home.rootMenuContainer));
			print(home);
		} finally {
			server.close();
		}
	}

	private static void print(Activity activity) throws Exception {
		View root = AppRobot.root(activity);
		List<String> texts = new ArrayList<>();
		AppRobot.visibleTexts(root, texts);
		System.out.println("Activity shown: " + activity.getClass().getName());
		System.out.println("Visible texts: " + texts);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}
