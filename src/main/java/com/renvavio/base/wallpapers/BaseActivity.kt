/*
 * Abstract base for the app's activities; onCreate only forwards to the superclass.
 */
package com.renvavio.base.wallpapers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
