package com.lanmera.easymyanmar.keyboard;

import android.app.Activity;
import android.os.Bundle;

import com.lanmera.easymyanmar.keyboard.fragments.ImagesFragment;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new ImagesFragment()).commit();
        }
    }
}
