package com.tencent.nbagametime

import org.greenrobot.eventbus.EventBus
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * Robolectric creates a new App for every test in one JVM, while App.onCreate registers the app's singletons on
 * the one default EventBus, which would refuse them the second time. A test class that starts the real App holds
 * `@get:Rule val fresh = FreshApp()`: after each test the default EventBus is dropped, as a new process would have it.
 */
class FreshApp : TestRule {
    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            try {
                base.evaluate()
            } finally {
                EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            }
        }
    }
}
