/*
 * Shows the signed-in customer's name, phone, email, points and address, and lets them edit
 * address, name and email in a dialog. onCreate wires both floating buttons to the same dialog and
 * fills the text views from Comman.getuser() through setText. The dialog instead reads and changes
 * the static SplashScreen.userinfo, and updateaddress posts it through Retrofit. On a good reply
 * the returned customer is stored as JSON under "userinfo" in SplashScreen's preferences, and the
 * activity restarts itself. SplashScreen.onCreate must already have run in this process, because
 * both the static customer and the preferences object are set there.
 */
package com.weltabex.qnqhealthcare;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.weltabex.qnqhealthcare.data.model.constant.Comman;
import com.weltabex.qnqhealthcare.data.model.constant.constant;
import com.weltabex.qnqhealthcare.data.model.entity.CustomerMaster;
import com.weltabex.qnqhealthcare.data.model.entity.ResponseInfo;
import com.weltabex.qnqhealthcare.service.ApiService;
import com.weltabex.qnqhealthcare.service.Retrofitclient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String TAG = "Profile";

    private TextView name, mob, mail, address1, address2,city,areaname,landmark,points,ref;
    private Button fab_edit;
    CustomerMaster user;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+";
    ProgressDialog progressDialog;
    LinearLayout banklay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Both this button and fab_prof open the same address dialog.
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogbanksave();
            }
        });
        fab_edit = findViewById(R.id.fab_prof);
        fab_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogbanksave();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        name = findViewById(R.id.pro_name);
        mob = findViewById(R.id.pro_mob);
        mail = findViewById(R.id.pro_email);
        address1 = findViewById(R.id.pro_address1);
        address2 = findViewById(R.id.pro_address2);
        city = findViewById(R.id.pro_city);
        areaname = findViewById(R.id.pro_area);
        landmark = findViewById(R.id.pro_landmark);
        fab_edit = findViewById(R.id.fab_prof);
        points = findViewById(R.id.pro_points);
        ref = findViewById(R.id.pro_ref);

        // If this returns null, the first field read in setText throws, the catch there prints it,
        // and the views keep their layout text.
        user = Comman.getuser();

        setText();

        // Only updateaddress uses this, and that can run only after a dialog click, so creating it
        // after setText is enough.
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Fills the views from user. Any exception is caught and printed, for example a null user or a
     * Points value that Float.parseFloat rejects, and views not yet reached keep their previous
     * text.
     */
    public void setText(){
        try {
            String nametext = "Name: " + user.CustomerName;
            String mobtext = user.MobileNo;
            String mailtext = user.Email;

            name.setText(nametext);
            mob.setText(mobtext);
            mail.setText(mailtext);

            //points

            if (user.Points!=null){
                // A Points value of "12.5" is shown as "Points: 12.50". String.format uses the
                // default locale, so the decimal separator can differ.
                points.setText("Points: "+String.format("%.2f",Float.parseFloat(user.Points)));
            }else {
                points.setText("Points: 0");
            }

            // The landmark is only set when Address exists. Locality is set only when it is also
            // non-null; otherwise areaname keeps its layout text.
            if (user.Address!=null){

                address1.setText(user.Address);
                landmark.setText(user.Landmark);

                if (user.Locality!=null){
                    areaname.setText(user.Locality);
                }

            }else{
                address1.setVisibility(View.GONE);
                address2.setVisibility(View.GONE);
                landmark.setVisibility(View.GONE);
            }
            // This runs after the address branch, so a pin code shows address2 again even when a
            // null Address hid it above.
            if (user.PinCode!=null) {
                address2.setText(user.PinCode);
                address2.setVisibility(View.VISIBLE);
            }else{
               address2.setVisibility(View.GONE);
            }
            if (user.City!=null){
               city.setText(user.City);
               city.setVisibility(View.VISIBLE);
           }else{
                city.setVisibility(View.GONE);
           }

        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Builds the edit dialog from SplashScreen.userinfo, not from the user field. Name and email
     * are always prefilled, while street, landmark, city and pin are prefilled only when Address
     * is non-null.
     */
    public void dialogbanksave(){

        LayoutInflater li = LayoutInflater.from(this);
        View v = li.inflate(R.layout.dialog_addressdetails, null);

        EditText et_city = v.findViewById(R.id.et_city);
        EditText et_pin = v.findViewById(R.id.et_pincode);
        EditText et_landmark = v.findViewById(R.id.et_landmark);
        EditText et_street = v.findViewById(R.id.et_street);
        EditText et_name = v.findViewById(R.id.et_name);
        EditText et_email = v.findViewById(R.id.et_email);

        et_name.setText(SplashScreen.userinfo.CustomerName);
        et_email.setText(SplashScreen.userinfo.Email);

        if (SplashScreen.userinfo.Address!=null){

            et_street.setText(SplashScreen.userinfo.Address);
            et_landmark.setText(SplashScreen.userinfo.Landmark);

            et_city.setText(SplashScreen.userinfo.City);
            et_pin.setText(SplashScreen.userinfo.PinCode);
        }

            // Cancel has a null listener, so the dialog's default behaviour dismisses it.
            // setCancelable(false) stops back and outside taps from closing it.
            final AlertDialog mAlertDialog = new AlertDialog.Builder(this).setView(v).setTitle("Add Address Details").setCancelable(false)
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Save",null).create();

            // The positive button gets its own listener so the dialog stays open on invalid input
            mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {

                    // getButton returns the button only once the dialog is shown, which is why the
                    // listener is attached here.
                    Button b = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {

                            String zip = et_pin.getText().toString();
                            String cityname = et_city.getText().toString();
                            String landmark = et_landmark.getText().toString();
                            String streetname = et_street.getText().toString();

                            String name = et_name.getText().toString();
                            String email = et_email.getText().toString();


                            // Checks run in order: city, then street, then email only when it is
                            // non-empty. Name, pin and landmark are accepted as typed, even when
                            // empty.
                            if (cityname.isEmpty()) {
                                Comman.message(Profile.this, "EnterCity");
                                return;
                            }
                            if (streetname.isEmpty()) {
                                Comman.message(Profile.this, "Enter Street Name");
                                return;
                            }


                            if (!TextUtils.isEmpty(email) && !isEmailValid(email)) {
                                Comman.message(Profile.this, "Enter Valid Email");
                                return;
                            }

                            // This is the same object as the static field, so the edits below
                            // change the shared customer in memory before the server replies, and
                            // they stay in memory if the call fails.
                            CustomerMaster user = SplashScreen.userinfo;

                            user.Address = streetname;
                            user.City = cityname;
                            user.Landmark = landmark;
                            user.CustomerName = name;

                            user.Email = email;
                            user.PinCode = zip;

                            updateaddress(user);

                            // The dialog closes right after the call is enqueued; the progress
                            // dialog covers the wait.
                            mAlertDialog.dismiss();
                        }
                    });

                }
            });
            mAlertDialog.show();
    }

    public void updateaddress(CustomerMaster user){

        ApiService apiService = Retrofitclient.getInstance().create(ApiService.class);
        final Call<ResponseInfo> call = apiService.updatecustomer(user);

        // The progress dialog is not cancelable, so the screen stays blocked until a callback
        // dismisses it.
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCancelable(false);
        progressDialog.show();

        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {

                ResponseInfo bd = response.body();
                // With Retrofit, a non-2xx reply gives a null body, so that case and the server's
                // error flag both end with the same message and no stored change.
                if (bd == null || bd.getIsError()) {
                    progressDialog.dismiss();
                    constant.message(Profile.this, "Something Went Wrong!!! Please Try Again!!!");
                    return;
                }

                progressDialog.dismiss();

                // The reply's Output is parsed as customer JSON and only written to preferences.
                // The static SplashScreen.userinfo keeps the locally edited object.
                CustomerMaster userinfo = new Gson().fromJson(bd.getOutput(),CustomerMaster.class);

                SharedPreferences.Editor settingsEditor = SplashScreen.getSettings().edit();
                settingsEditor.putString("userinfo", new Gson().
                        toJson(userinfo));
                settingsEditor.apply();

                // Starts a fresh Profile and finishes this one, so the screen is rebuilt through
                // onCreate.
                Intent in = new Intent(Profile.this,Profile.class);
                startActivity(in);
                finish();
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                constant.message(Profile.this, "Something Went Wrong!!! Please Try Again!!!");
            }
        });
    }

    public void showdialog(){
    }

    private boolean isEmailValid(String email) {
        return email.matches(emailPattern);
    }
    /**
     * Unlike updateaddress, this replaces the static customer as well as the stored JSON before
     * restarting the screen.
     */
    public void banksucces(CustomerMaster bd){

        Intent in = new Intent(this, Profile.class);
        SplashScreen.userinfo = bd;
        SharedPreferences.Editor editor = SplashScreen.getSettings().edit();
        editor.putString("userinfo", new Gson().toJson(bd));
        editor.apply();
        startActivity(in);
        finish();

    }

}
