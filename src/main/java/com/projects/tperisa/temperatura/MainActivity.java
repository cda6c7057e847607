/*
 * Shows the start layout and makes each of four buttons open its own screen; onCreate pairs each
 * button id with a screen class, and the launcher test clicks through the same pairs.
 */
package com.projects.tperisa.temperatura;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Start screen: a button for each of the four screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        otvaraEkran(R.id.btnTempZraka, TempActivity.class);
        otvaraEkran(R.id.btnTempMora, TempMoraActivity.class);
        otvaraEkran(R.id.btnPrognozaDanas, Prognoza_danas.class);
        otvaraEkran(R.id.btnPrognozaSutra, Prognoza_sutra.class);
    }

    /**
     * Registers a click listener that starts ekran with an explicit intent from this activity.
     * ekran is final so the anonymous listener can capture it.
     */
    private void otvaraEkran(int gumb, final Class<?> ekran) {
        findViewById(gumb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ekran));
            }
        });
    }
}
