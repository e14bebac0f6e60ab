/*
 * Shows the booster's more menu as its own activity. A click on either item tells ClickGetInstance
 * whether it was the select-apps item (true) or not (false). The activity then finishes so the
 * booster resumes and acts on the choice.
 */
package com.belneria.fps.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belneria.fps.R;
import com.belneria.fps.modules.ClickGetInstance;

/**
 * Opened by the booster's more button: select apps (the booster enters multi-select) or sort
 * (the booster opens its sort dialog), then closes.
 */
public class PopupActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
    }

    @Override
    public void onClick(View view) {
        ClickGetInstance.getInstance().changeClick(view.getId() == R.id.txtSelectApp);
        finish();
    }
}
