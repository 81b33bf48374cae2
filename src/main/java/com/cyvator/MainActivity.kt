package com.cyvator

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.cyvator.core.CyvatorApplication
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The launcher: hosts the main navigation graph above the bottom navigation bar. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Screens take constructor arguments: the app's factory builds them, also when restored.
        supportFragmentManager.fragmentFactory = CyvatorApplication.instance.injector().fragmentFactory
        // The factory must be set before super.onCreate, which recreates saved fragments through
        // it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // The nav host is found only after setContentView has inflated the layout that holds it.
        findViewById<BottomNavigationView>(R.id.bottom_nav)!!.setupWithNavController(navHost.navController)
    }
}
