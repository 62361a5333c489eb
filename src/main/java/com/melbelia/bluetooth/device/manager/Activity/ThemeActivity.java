/*
 * Lets the user pick one of seven colour themes and stores the pick through the themePrefs object
 * inherited from the base class. onCreate binds the views and sends taps on the back image to
 * onClick. It also gives every radio button a listener that clears the other six when that button
 * becomes checked, so at most one stays on. The save button reads the buttons in a fixed order,
 * writes seven boolean theme flags with exactly one true, closes this screen and opens
 * StartActivity. If no radio button is checked, it writes nothing but still closes and opens
 * StartActivity.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.util.AppState;

import com.melbelia.bluetooth.device.manager.R;

public class ThemeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound once in onCreate and read by the listeners created there; they stay null until
     * setContentView and the lookups below have run.
     */
    public RadioButton purpleRadio, defaultRadio, greenRadio, yellowRadio, coralRadio, blueRadio, crayolaRadio;
    public Button themeButton;

    public ImageView backImage;

    @Override
    public void onBackPressed() {
        // Hands the back press to the dispatcher first, so any callbacks registered on it still
        // run, then calls finish() so this screen closes in every case.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the back image is given this listener in onCreate, so iv_back is the only id
        // handled; any other view id matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // Turns off the shared static AppState.adsEnabled flag as soon as this screen is created,
        // so any other code that reads the flag afterwards sees false.
        AppState.adsEnabled = false;

        // The lookups must come after setContentView, because findViewById searches the layout set
        // there and returns null before it.
        themeButton = (Button) findViewById(R.id.theme);
        blueRadio = (RadioButton) findViewById(R.id.rbBlue);
        coralRadio = (RadioButton) findViewById(R.id.rbCoral);
        yellowRadio = (RadioButton) findViewById(R.id.rbYellow);
        greenRadio = findViewById(R.id.rbGreen);
        crayolaRadio = findViewById(R.id.rbCrayola);
        purpleRadio = findViewById(R.id.rbPurple);
        defaultRadio = (RadioButton) findViewById(R.id.rbDefult);
        backImage = (ImageView) findViewById(R.id.iv_back);
        // Taps on the back image go to this class's onClick, which routes them to onBackPressed.
        backImage.setOnClickListener(this);
        // each radio button unchecks all the others so only one theme is selected
        blueRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the change to checked does any work. Each setChecked(false) below fires
                // that button's own listener with b false, which skips its block, so unchecking
                // one button never cascades into further changes.
                if (b) {
                    coralRadio.setChecked(false);
                    yellowRadio.setChecked(false);
                    greenRadio.setChecked(false);
                    crayolaRadio.setChecked(false);
                    purpleRadio.setChecked(false);
                    defaultRadio.setChecked(false);
                }
            }
        });
        coralRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same pattern as the blue listener: every button except coral is cleared.
                if (b) {
                    blueRadio.setChecked(false);
                    yellowRadio.setChecked(false);
                    greenRadio.setChecked(false);
                    crayolaRadio.setChecked(false);
                    purpleRadio.setChecked(false);
                    defaultRadio.setChecked(false);
                }
            }
        });
        yellowRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    coralRadio.setChecked(false);
                    blueRadio.setChecked(false);
                    greenRadio.setChecked(false);
                    crayolaRadio.setChecked(false);
                    purpleRadio.setChecked(false);
                    defaultRadio.setChecked(false);
                }
            }
        });
        greenRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    coralRadio.setChecked(false);
                    blueRadio.setChecked(false);
                    yellowRadio.setChecked(false);
                    crayolaRadio.setChecked(false);
                    purpleRadio.setChecked(false);
                    defaultRadio.setChecked(false);
                }
            }
        });
        crayolaRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    coralRadio.setChecked(false);
                    blueRadio.setChecked(false);
                    yellowRadio.setChecked(false);
                    greenRadio.setChecked(false);
                    purpleRadio.setChecked(false);
                    defaultRadio.setChecked(false);
                }
            }
        });
        purpleRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    coralRadio.setChecked(false);
                    blueRadio.setChecked(false);
                    yellowRadio.setChecked(false);
                    greenRadio.setChecked(false);
                    crayolaRadio.setChecked(false);
                    defaultRadio.setChecked(false);
                }
            }
        });
        defaultRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the default button clears the six coloured ones; default is also the
                // last case tested when the save button is pressed.
                if (b) {
                    coralRadio.setChecked(false);
                    blueRadio.setChecked(false);
                    yellowRadio.setChecked(false);
                    greenRadio.setChecked(false);
                    crayolaRadio.setChecked(false);
                    purpleRadio.setChecked(false);
                }
            }
        });


        // stores the selected theme, then restarts from the start screen
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons are tested in this order and only the first checked one counts; since
                // the listeners keep at most one checked, the order matters only if two were on at
                // once.
                if (blueRadio.isChecked()) {
                    // The blue choice is stored through setNightMode rather than a colour setter.
                    // Each branch writes all seven flags so the previous choice is cleared:
                    // switching from green to coral sets green to false and coral to true in one
                    // click.
                    themePrefs.setNightMode(true);
                    themePrefs.setLightCoral(false);
                    themePrefs.setYellow(false);
                    themePrefs.setGreen(false);
                    themePrefs.setCrayola(false);
                    themePrefs.setPurple(false);
                    themePrefs.setDefault(false);
                } else if (coralRadio.isChecked()) {
                    themePrefs.setNightMode(false);
                    themePrefs.setLightCoral(true);
                    themePrefs.setYellow(false);
                    themePrefs.setGreen(false);
                    themePrefs.setCrayola(false);
                    themePrefs.setPurple(false);
                    themePrefs.setDefault(false);
                } else if (yellowRadio.isChecked()) {
                    themePrefs.setNightMode(false);
                    themePrefs.setLightCoral(false);
                    themePrefs.setYellow(true);
                    themePrefs.setGreen(false);
                    themePrefs.setCrayola(false);
                    themePrefs.setPurple(false);
                    themePrefs.setDefault(false);
                }else if (greenRadio.isChecked()) {
                    themePrefs.setNightMode(false);
                    themePrefs.setLightCoral(false);
                    themePrefs.setYellow(false);
                    themePrefs.setGreen(true);
                    themePrefs.setCrayola(false);
                    themePrefs.setPurple(false);
                    themePrefs.setDefault(false);
                }else if (crayolaRadio.isChecked()) {
                    themePrefs.setNightMode(false);
                    themePrefs.setLightCoral(false);
                    themePrefs.setYellow(false);
                    themePrefs.setGreen(false);
                    themePrefs.setCrayola(true);
                    themePrefs.setPurple(false);
                    themePrefs.setDefault(false);
                }else if (purpleRadio.isChecked()) {
                    themePrefs.setNightMode(false);
                    themePrefs.setLightCoral(false);
                    themePrefs.setYellow(false);
                    themePrefs.setGreen(false);
                    themePrefs.setCrayola(false);
                    themePrefs.setPurple(true);
                    themePrefs.setDefault(false);
                }else if (defaultRadio.isChecked()) {
                    themePrefs.setNightMode(false);
                    themePrefs.setLightCoral(false);
                    themePrefs.setYellow(false);
                    themePrefs.setGreen(false);
                    themePrefs.setCrayola(false);
                    themePrefs.setPurple(false);
                    themePrefs.setDefault(true);
                }
                // finish() only marks this screen to close and does not end the method, so the
                // startActivity call below still runs and StartActivity opens next.
                finish();

                startActivity(new Intent(ThemeActivity.this, StartActivity.class));
            }
        });


    }





}
