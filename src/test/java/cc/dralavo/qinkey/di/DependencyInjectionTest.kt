/*
 * Checks that building LoginGuideActivity yields a working view model. The view model's repository
 * must send exactly one common/startapp request to StubServer.
 */
package cc.dralavo.qinkey.di

import cc.dralavo.qinkey.onboarding.waitFor
import cc.dralavo.qinkey.ServerRule
import cc.dralavo.qinkey.ui.component.initStep.LoginGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The launcher path's LoginGuideActivity gets its SplashViewModel from the view-model component
 * (DaggerAppComponent, held by MyApplication): the view model's ContentRepository reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyInjectionTest {
    @get:Rule val server = ServerRule()

    @Test
    fun loginGuideViewModelComesFromTheComponent() {
        server.network()
        Robolectric.buildActivity(LoginGuideActivity::class.java).setup()
        // The request is asynchronous, so the test waits for it to appear.
        waitFor { server.stub.requests("/api/v1/common/startapp").isNotEmpty() }
        // Exactly one request: zero would mean no view model reached the server, and more would
        // mean it ran twice.
        assertEquals(1, server.stub.requests("/api/v1/common/startapp").size)
    }
}
