package com.evrevan.app;

import static com.evrevan.app.TestSupport.next;
import static com.evrevan.app.TestSupport.texts;
import static com.evrevan.app.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher as Android starts it; the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.installDevice();
    }

    @Test
    public void signedOutUserGetsTheLoginScreen() {
        FirebaseAuth.getInstance().signOut();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(first::isFinishing);
        LoginActivity login = next(first, LoginActivity.class);
        String screen = texts(login.getWindow().getDecorView());
        System.out.println("== LoginActivity ==\n" + screen);
        assertTrue(login.findViewById(R.id.loginButton).isShown());
        assertTrue(login.findViewById(R.id.signupButton).isShown());
    }
}
