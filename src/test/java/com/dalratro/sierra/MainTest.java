/*
 * Checks that Main's two images each launch their own screen: horarios starts Mostrar and
 * proximo_bus starts Proximo. Robolectric records started intents instead of running them, so each
 * click is followed by reading the next started activity.
 */
package com.dalratro.sierra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import autobuses.colmenar.R;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void cadaImagenAbreSuPantalla() {
		Main main = Robolectric.setupActivity(Main.class);

		main.findViewById(R.id.horarios).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Mostrar.class.getName(), intent.getComponent().getClassName());

		main.findViewById(R.id.proximo_bus).performClick();
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Proximo.class.getName(), intent.getComponent().getClassName());
	}
}
