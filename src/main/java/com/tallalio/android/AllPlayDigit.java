/*
 * Runs a betting-slip screen. The user types a single digit, a two-digit pair or a three-digit
 * number, picks the open or close session and an amount, and collects bids before submitting them.
 * Each edit of the number field rebuilds panaList from the five fixed tables, and defaultGameSetup
 * turns matching entries into temp_numbers and temp_types. The add button then copies those into
 * the combined fill lists and into one per-type group for each entry. Submit sends the groups in
 * the order single, pair, single patti, double patti and triple patti, one request per group, and
 * calls bidInitiate again after each success until no group is left. A broadcast receiver deletes
 * single rows, and resetgame wipes every list and refreshes the wallet through usercall.
 */
package com.tallalio.android;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields shared by the click handlers, the receiver and the Volley
 * callbacks. Volley delivers listener callbacks on the main thread by default, and a receiver
 * registered on the activity runs there too, so these lists are read and changed without locking.
 */
public class AllPlayDigit extends AppCompatActivity {
    adapterbetting adapterbetting;
    private LinearLayout typeContainer;
    private RecyclerView sampleRecycler, recyclerview;
    private NestedScrollView scrollView;
    private ImageView back, coin;
    private Spinner type;
    /**
     * Three buttons that narrow panaList to a single three-digit table; their click handlers are
     * set up in onCreate.
     */
    private latobold singlePanna, doublePanna, triplePanna;
    private EditText number, amount, totalamount;
    private latobold add, submit;
    TextView title, balance, screenTitle;
    /**
     * Replaced by each bid call before its request is queued. The callbacks hide whatever dialog
     * this field holds when they run, and the submit chain posts only one request at a time, so
     * that is normally the dialog of the call that is answering.
     */
    ViewDialog progressDialog;
    String url, game, market;
    TextView open_game;
    TextView close_game;
    TextView date;
    LinearLayout type_container;
    LinearLayout digit_header;
    private LinearLayout walletView, digitHeader;
    private CardView toolbar;
    private LinearLayout spdptpPanel;
    SharedPreferences prefs;
    /**
     * Parallel lists filled by defaultGameSetup. temp_numbers holds the digit text of each
     * panaList entry that equals the typed number, and temp_types holds the group name for that
     * entry at the same index. The add button reads both lists by index.
     */
    ArrayList<String> temp_numbers = new ArrayList<>();
    ArrayList<String> temp_types = new ArrayList<>();
    /**
     * Compared with "1" and "0" throughout. "1" makes the open session and the pair table
     * available; the initial "0" is overwritten in onCreate by the intent extra.
     */
    String open_av = "0";
    ArrayList<String> numbers = new ArrayList<>();
    /**
     * Sum of fillamount, rebuilt from scratch after each add and each receiver removal. The submit
     * handler compares it with the cached wallet balance.
     */
    int total = 0;
    /**
     * Combined slip shown in recyclerview, kept as three parallel lists: the number, the amount as
     * typed text, and OPEN or CLOSE. Index i of all three describes the same bid, so every add and
     * every removal touches all three together.
     */
    ArrayList<String> fillnumber = new ArrayList<>();
    ArrayList<String> fillamount = new ArrayList<>();
    ArrayList<String> fillmarket = new ArrayList<>();
    /**
     * Per-type groups, each again three parallel lists, that split the combined slip by table.
     * bidInitiate posts one group per request, and each success clears only its own group. The
     * pair group stores an empty market text instead of OPEN or CLOSE.
     */
    ArrayList<String> sdfillnumber = new ArrayList<>();
    ArrayList<String> sdfillamount = new ArrayList<>();
    ArrayList<String> sdfillmarket = new ArrayList<>();
    ArrayList<String> jdfillnumber = new ArrayList<>();
    ArrayList<String> jdfillamount = new ArrayList<>();
    ArrayList<String> jdfillmarket = new ArrayList<>();
    ArrayList<String> spfillnumber = new ArrayList<>();
    ArrayList<String> spfillamount = new ArrayList<>();
    ArrayList<String> spfillmarket = new ArrayList<>();
    ArrayList<String> dpfillnumber = new ArrayList<>();
    ArrayList<String> dpfillamount = new ArrayList<>();
    ArrayList<String> dpfillmarket = new ArrayList<>();
    ArrayList<String> tpfillnumber = new ArrayList<>();
    ArrayList<String> tpfillamount = new ArrayList<>();
    ArrayList<String> tpfillmarket = new ArrayList<>();
    ArrayList<String> list;
    /**
     * Optional intent extra. When it is non-empty it is sent as the timing parameter with every
     * bid request; the mere presence of the extra also hides the session chooser.
     */
    String timing = "";
    private latobold openGame, closeGame;
    /**
     * 0 selects the open session and 1 the close session. It decides the market text stored with
     * each bid and whether valueValidate adds the pair table.
     */
    int selectedType = 0;
    /**
     * Candidate entries searched by checkNumber and defaultGameSetup. Every writer first assigns a
     * fresh list and then fills it: onCreate, the session and panel handlers, and valueValidate.
     */
    List<DigitType> panaList = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy; requestQueue, made in onCreate, carries
     * every request of this screen and is stopped in onDestroy.
     */
    BroadcastReceiver mReceiver;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_allplay_digit);
        // Created before anything can post. resetgame, reached from the session handlers and the
        // end of a submit, and every bid call all add their requests to this queue.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        initViews();
        // Precondition: the caller must supply open_av, because it is compared with equals
        // straight away below and in the handlers.
        open_av = getIntent().getStringExtra("open_av");
        // Bid endpoint shared by all five per-type calls: constant.prefix followed by the bet path
        // from string resources.
        url = constant.prefix + getString(R.string.bet);
        // When the extra is absent, timing keeps its empty default, and getParams uses exactly
        // that to leave the timing parameter out.
        if (getIntent().hasExtra("timing")) {
            timing = getIntent().getStringExtra("timing");
        }
        // The same preference file holds wallet, mobile and session. Several network callbacks
        // reread it through getSharedPreferences instead of using this field.
        prefs = getSharedPreferences(constant.prefs, MODE_PRIVATE);
        // game decides below whether the session chooser is shown. market is sent as bazar with
        // every bid and appears in the title.
        game = getIntent().getStringExtra("game");
        market = getIntent().getStringExtra("market");
        numbers = getIntent().getStringArrayListExtra("list");
        // default list setup
        panaList = new ArrayList<>();
        // Initial candidates: all single digits, then pairs only when the open session is
        // available, then the three three-digit tables. valueValidate replaces this list on the
        // first edit of the number field.
        panaList.addAll(sdNumber());
        if (open_av.equals("1")) {
            panaList.addAll(jdNumber());
        }
        panaList.addAll(spNumber());
        panaList.addAll(dpNumber());
        panaList.addAll(tpNumber());

        // Underscores are removed and the text is upper-cased with Locale.ROOT, so the result does
        // not depend on the device language. A market of abc_xyz gives ABCXYZ, ALL PLAY DIGIT.
        title.setText(market.replace("_", "").toUpperCase(Locale.ROOT) + ", " + "All play Digit".toUpperCase(Locale.ROOT));
        // A jodi game or a timed game has no open/close choice, so the spinner and its container
        // are hidden. selectedType keeps its initial 0 here, and the add handler's closed-session
        // check does not fire, because that check requires the container to be visible.
        if (game.equals("jodi") || getIntent().hasExtra("timing")) {
            type.setVisibility(View.GONE);
            type_container.setVisibility(View.GONE);
        } else {
            // Spinner options: OPEN only when the open session is available, CLOSE always. With
            // open_av "0" the list holds just CLOSE.
            ArrayList<String> typeof = new ArrayList<>();
            if (open_av.equals("1")) {
                typeof.add("OPEN");
            }
            typeof.add("CLOSE");
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_2, typeof);
            type.setAdapter(arrayAdapter);
            type_container.setVisibility(View.VISIBLE);
            // Without an open session the screen starts on close. selectedType becomes 1 and the
            // close tab is painted as selected, the same colours the close handler applies on a
            // tap.
            if (open_av.equals("0")) {
                selectedType = 1;
                close_game.setBackgroundColor(getResources().getColor(R.color.accent));
                close_game.setTextColor(getResources().getColor(R.color.md_white_1000));
                open_game.setBackgroundColor(getResources().getColor(R.color.gray));
                open_game.setTextColor(getResources().getColor(R.color.font));
            }
        }
        // Switching to open rebuilds the candidate list, selects open and discards the whole slip
        // through resetgame. Because every switch clears the slip, one slip never mixes OPEN and
        // CLOSE bids.
        open_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 0;
                open_game.setTextColor(getResources().getColor(R.color.md_white_1000));
                open_game.setBackgroundColor(getResources().getColor(R.color.accent));
                close_game.setTextColor(getResources().getColor(R.color.font));
                close_game.setBackgroundColor(getResources().getColor(R.color.gray));
                submit.setBackgroundColor(getResources().getColor(R.color.accent));
                panaList = new ArrayList<>();
                panaList.addAll(sdNumber());
                if (open_av.equals("1")) {
                    panaList.addAll(jdNumber());
                }
                panaList.addAll(spNumber());
                panaList.addAll(dpNumber());
                panaList.addAll(tpNumber());
                // resetgame also posts usercall, so every session switch refreshes the wallet from
                // the server as well as clearing the slip.
                resetgame();
                // When no open session is available, the slip is left empty, the submit label
                // reads "Bidding closed" and the add handler refuses bids, so submit does nothing.
                if (!open_av.equals("1")) {
                    fillnumber.clear();
                    fillamount.clear();
                    fillmarket.clear();
                    sdfillnumber.clear();
                    sdfillamount.clear();
                    sdfillmarket.clear();
                    jdfillnumber.clear();
                    jdfillamount.clear();
                    jdfillmarket.clear();
                    spfillnumber.clear();
                    spfillamount.clear();
                    spfillmarket.clear();
                    dpfillnumber.clear();
                    dpfillamount.clear();
                    dpfillmarket.clear();
                    tpfillnumber.clear();
                    tpfillamount.clear();
                    tpfillmarket.clear();
                    AdapterSingleGames rc = new AdapterSingleGames(AllPlayDigit.this, fillnumber, fillamount, fillmarket);
                    recyclerview.setLayoutManager(new GridLayoutManager(AllPlayDigit.this, 1));
                    recyclerview.setAdapter(rc);
                    rc.notifyDataSetChanged();
                    if (fillmarket.size() > 0) {
                        digit_header.setVisibility(View.VISIBLE);
                    } else {
                        digit_header.setVisibility(View.GONE);
                    }
                    submit.setText("Bidding closed");
                    submit.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        });
        // Switching to close uses the same tables minus the pairs, sets selectedType to 1 and
        // wipes the slip with resetgame. Unlike the open handler it sets no closed-bidding label.
        close_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panaList = new ArrayList<>();
                panaList.addAll(sdNumber());
                panaList.addAll(spNumber());
                panaList.addAll(dpNumber());
                panaList.addAll(tpNumber());
                selectedType = 1;
                close_game.setTextColor(getResources().getColor(R.color.md_white_1000));
                close_game.setBackgroundColor(getResources().getColor(R.color.accent));
                open_game.setTextColor(getResources().getColor(R.color.font));
                open_game.setBackgroundColor(getResources().getColor(R.color.gray));
                submit.setBackgroundColor(getResources().getColor(R.color.accent));
                resetgame();
            }
        });

        // The three panel buttons only restyle themselves and replace panaList with one
        // three-digit table. The next change to the number field calls valueValidate, which
        // rebuilds panaList from the input length and overrides this choice.
        singlePanna.setOnClickListener(v -> {
            singlePanna.setBackgroundColor(getResources().getColor(R.color.accent));
            singlePanna.setTextColor(getResources().getColor(R.color.md_white_1000));
            doublePanna.setBackgroundColor(getResources().getColor(R.color.gray));
            doublePanna.setTextColor(getResources().getColor(R.color.font));
            triplePanna.setBackgroundColor(getResources().getColor(R.color.gray));
            triplePanna.setTextColor(getResources().getColor(R.color.font));
            panaList = new ArrayList<>(spNumber());
        });
        doublePanna.setOnClickListener(v -> {
            singlePanna.setBackgroundColor(getResources().getColor(R.color.gray));
            singlePanna.setTextColor(getResources().getColor(R.color.font));
            doublePanna.setBackgroundColor(getResources().getColor(R.color.accent));
            doublePanna.setTextColor(getResources().getColor(R.color.md_white_1000));
            triplePanna.setBackgroundColor(getResources().getColor(R.color.gray));
            triplePanna.setTextColor(getResources().getColor(R.color.font));
            panaList = new ArrayList<>(dpNumber());
        });
        triplePanna.setOnClickListener(v -> {
            singlePanna.setBackgroundColor(getResources().getColor(R.color.gray));
            singlePanna.setTextColor(getResources().getColor(R.color.font));
            doublePanna.setBackgroundColor(getResources().getColor(R.color.gray));
            doublePanna.setTextColor(getResources().getColor(R.color.font));
            triplePanna.setBackgroundColor(getResources().getColor(R.color.accent));
            triplePanna.setTextColor(getResources().getColor(R.color.md_white_1000));
            panaList = new ArrayList<>(tpNumber());

        });
        // Caps the amount at constant.max_single while the user types; the lower bound is checked
        // only when a bid is added.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    if (s != null) {
                        // Replacing the text calls this watcher again with max_single itself. That
                        // value is not greater than the limit, so the nested call changes nothing
                        // and the recursion ends after one extra pass.
                        if (Integer.parseInt(s.toString()) > constant.max_single) {
                            amount.setText("" + constant.max_single);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Removes the bid at the broadcast position from the combined lists and from its per-type
        // group, and recomputes the totals
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra carries the row position as text. A missing or non-numeric value
                // becomes -1, which the range check below rejects.
                String num = intent.getStringExtra("number");
                int index = -1;
                if (num != null) {
                    try {
                        index = Integer.parseInt(num.trim());
                    } catch (NumberFormatException e) {
                        index = -1;
                    }
                }
                // The bound is checked against all three combined lists. A stale or out-of-range
                // position removes nothing, but the header, total and label below are still
                // refreshed.
                if (index >= 0 && index < fillamount.size() && index < fillnumber.size() && index < fillmarket.size()) {
                    // A number stands in one table only, so at most one group holds this bid.
                    removeFromGroup(sdfillnumber, sdfillamount, sdfillmarket, fillnumber.get(index), fillamount.get(index));
                    removeFromGroup(jdfillnumber, jdfillamount, jdfillmarket, fillnumber.get(index), fillamount.get(index));
                    removeFromGroup(spfillnumber, spfillamount, spfillmarket, fillnumber.get(index), fillamount.get(index));
                    removeFromGroup(dpfillnumber, dpfillamount, dpfillmarket, fillnumber.get(index), fillamount.get(index));
                    removeFromGroup(tpfillnumber, tpfillamount, tpfillmarket, fillnumber.get(index), fillamount.get(index));
                    // The group removals above read the number and amount at index before these
                    // three removals shift every later row down by one; reversing the order would
                    // remove the wrong group entry.
                    fillamount.remove(index);
                    fillnumber.remove(index);
                    fillmarket.remove(index);
                    // A new adapter over the same lists makes the grid redraw without the removed
                    // row.
                    AdapterSingleGames rc = new AdapterSingleGames(AllPlayDigit.this, fillnumber, fillamount, fillmarket);
                    recyclerview.setLayoutManager(new GridLayoutManager(AllPlayDigit.this, 1));
                    recyclerview.setAdapter(rc);
                    rc.notifyDataSetChanged();

                }
                if (fillmarket.size() > 0) {
                    digit_header.setVisibility(View.VISIBLE);
                } else {
                    digit_header.setVisibility(View.GONE);
                }
                // Rebuilt from the amount texts left in the slip. With bids of 10, 20 and 30 and
                // the 20 removed, total becomes 40 and the label reads SUBMIT (BIDS = 2 POINTS =
                // 40); an emptied slip shows plain SUBMIT.
                total = 0;
                for (int i = 0; i < fillamount.size(); i++) {
                    total = total + Integer.parseInt(fillamount.get(i));
                }
                totalamount.setText("" + total);
                submit.setText("SUBMIT");
                if (total > 0) {
                    submit.setText("SUBMIT (BIDS = " + fillamount.size() + " POINTS = " + total + ")");
                }

            }
        };

        // Listens for ACTION_MAIN broadcasts. The receiver is registered as not exported, so
        // broadcasts from other apps are not delivered to it.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Each finished edit of the number field reruns valueValidate, which rebuilds panaList and
        // the temp lists for the new text.
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                valueValidate();
            }
        });
        // Adds every candidate in temp_numbers as one bid, all with the amount currently typed.
        // The checks run in this order: closed session, validity of the number, then the amount.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks bids on the open session when that session is not available. The check
                // applies only while the session chooser is shown.
                if (selectedType == 0 && !open_av.equals("1") && type_container.getVisibility() == View.VISIBLE) {
                    Toast.makeText(AllPlayDigit.this, "Bidding closed", Toast.LENGTH_SHORT).show();
                    return;
                }
                String inputNumber = number.getText().toString().trim();
                // checkNumber searches panaList for an equal digit text. On the close session
                // panaList holds no pairs, so a two-digit input is rejected there.
                if (!checkNumber(inputNumber)) {
                    number.setError("Enter valid digit");
                } else {
                    // An empty amount, or one below constant.min_single, falls to the error
                    // branch. The upper bound is already forced by the amount watcher.
                    if (!amount.getText().toString().isEmpty() && Integer.parseInt(amount.getText().toString()) >= constant.min_single) {


                        // temp_numbers and temp_types are parallel, so index i gives both the
                        // number and its group, and the same amount text goes into the combined
                        // slip and that group. A singlepatti match on the open session adds its
                        // number, the amount and OPEN to the combined slip and to the spfill
                        // lists.
                        for (int i = 0; i < temp_numbers.size(); i++) {
                            fillnumber.add(temp_numbers.get(i));
                            fillamount.add(amount.getText().toString());

                            if (selectedType == 0) {
                                fillmarket.add("OPEN");
                            } else {
                                fillmarket.add("CLOSE");
                            }
                            if (temp_types.get(i).equalsIgnoreCase("singledigit")) {
                                sdfillnumber.add(temp_numbers.get(i));
                                sdfillamount.add(amount.getText().toString());
                                if (selectedType == 0) {
                                    sdfillmarket.add("OPEN");
                                } else {
                                    sdfillmarket.add("CLOSE");
                                }
                            } else if (temp_types.get(i).equalsIgnoreCase("jodidigit")) {
                                jdfillnumber.add(temp_numbers.get(i));
                                jdfillamount.add(amount.getText().toString());
                                // Pair bids keep an empty market text, which jdapicall later joins
                                // into its types parameter.
                                jdfillmarket.add("");
                            } else if (temp_types.get(i).equalsIgnoreCase("singlepatti")) {
                                spfillnumber.add(temp_numbers.get(i));
                                spfillamount.add(amount.getText().toString());
                                if (selectedType == 0) {
                                    spfillmarket.add("OPEN");
                                } else {
                                    spfillmarket.add("CLOSE");
                                }
                            } else if (temp_types.get(i).equalsIgnoreCase("doublepatti")) {
                                dpfillnumber.add(temp_numbers.get(i));
                                dpfillamount.add(amount.getText().toString());
                                if (selectedType == 0) {
                                    dpfillmarket.add("OPEN");
                                } else {
                                    dpfillmarket.add("CLOSE");
                                }
                            } else if (temp_types.get(i).equalsIgnoreCase("triplepatti")) {
                                tpfillnumber.add(temp_numbers.get(i));
                                tpfillamount.add(amount.getText().toString());
                                if (selectedType == 0) {
                                    tpfillmarket.add("OPEN");
                                } else {
                                    tpfillmarket.add("CLOSE");
                                }
                            }


                        }

                        // A fresh adapter over the same combined lists makes the new rows appear.
                        AdapterSingleGames rc = new AdapterSingleGames(AllPlayDigit.this, fillnumber, fillamount, fillmarket);
                        recyclerview.setLayoutManager(new GridLayoutManager(AllPlayDigit.this, 1));
                        recyclerview.setAdapter(rc);
                        if (fillmarket.size() > 0) {
                            digit_header.setVisibility(View.VISIBLE);
                        } else {
                            digit_header.setVisibility(View.GONE);
                        }
                        // Same recomputation as in the receiver. One bid of 10 added to three bids
                        // totalling 30 gives total 40 and the label SUBMIT (BIDS = 4 POINTS = 40).
                        total = 0;
                        for (int i = 0; i < fillamount.size(); i++) {
                            total = total + Integer.parseInt(fillamount.get(i));
                        }
                        totalamount.setText("" + total);
                        // Clearing the number field fires its watcher, so valueValidate and
                        // defaultGameSetup run on empty input and empty temp_numbers and
                        // temp_types before the next add.
                        number.setText("");
                        amount.setText("");
                        submit.setText("SUBMIT");
                        if (total > 0) {
                            submit.setText("SUBMIT (BIDS = " + fillamount.size() + " POINTS = " + total + ")");
                        }

                    } else {
                        amount.setError("Enter amount between " + constant.min_single + " - " + constant.max_single);
                    }

                }
            }
        });
        // Submits only a non-empty slip, and only when the slip total does not exceed the wallet
        // balance cached in preferences. Otherwise a cancelable dialog asks the user to recharge.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fillnumber.size() > 0) {
                    // The cached wallet is the string stored by usercall. total is the value last
                    // computed by add or by the receiver.
                    if (total <= Integer.parseInt(prefs.getString("wallet", null))) {
                        bidInitiate();
                    } else {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(AllPlayDigit.this);
                        builder1.setMessage("You don't have enough wallet balance to place this bet, Recharge your wallet to play");
                        builder1.setCancelable(true);

                        builder1.setNegativeButton(
                                "Close",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });


                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    }

                }
            }
        });

    }

    /**
     * Drops the first entry of a per-type group with this number and amount.
     */
    private static void removeFromGroup(ArrayList<String> numbers, ArrayList<String> amounts, ArrayList<String> markets, String number, String amount) {
        // Every bid in one slip has the same session, because each session switch clears the slip.
        // Any group entry with the same number and amount therefore matches the removed row, and
        // dropping the first match keeps the group's size in step with the combined slip.
        for (int i = 0; i < numbers.size(); i++) {
            if (numbers.get(i).equals(number) && amounts.get(i).equals(amount)) {
                numbers.remove(i);
                amounts.remove(i);
                markets.remove(i);
                return;
            }
        }
    }

    /**
     * Sends the slip one group at a time. It picks the first non-empty group in the order single,
     * pair, single patti, double patti, triple patti, joins its lists with commas and posts it.
     * Each success handler clears that group and calls this method again, so a slip with one
     * single, one single patti and one triple goes out as three requests. A failure ends the chain
     * and leaves the unsent groups for the next submit.
     */
    private void bidInitiate() {

        // Reached once every group has been sent, or when all groups are already empty. The slip
        // is cleared and the thank-you screen opens with request code 18, which onActivityResult
        // checks.
        if (sdfillnumber.size() == 0 && jdfillnumber.size() == 0 && spfillnumber.size() == 0 && dpfillnumber.size() == 0 && tpfillnumber.size() == 0) {
            resetgame();
            Intent intent = new Intent(getApplicationContext(), thankyou.class);
            startActivityForResult(intent, 18);
        } else if (sdfillnumber.size() > 0) {
            String numb, amou, types;
            // Comma-joined parallel texts. Single bids 3 and 7 at 10 and 20 on the open session
            // give number 3,7, amount 10,20 and types OPEN,OPEN, and the loop below sums the group
            // total to 30.
            numb = TextUtils.join(",", sdfillnumber);
            amou = TextUtils.join(",", sdfillamount);
            types = TextUtils.join(",", sdfillmarket);
            int tamou = 0;
            for (int i = 0; i < sdfillamount.size(); i++) {
                tamou = tamou + Integer.parseInt(sdfillamount.get(i));
            }

            sdapicall(numb, amou, types, "" + tamou);
        } else if (jdfillnumber.size() > 0) {
            String numb, amou, types;
            // Same packing for pairs. Their market texts are empty, so types is a run of commas
            // only, for example a single comma for two pair bids.
            numb = TextUtils.join(",", jdfillnumber);
            amou = TextUtils.join(",", jdfillamount);
            types = TextUtils.join(",", jdfillmarket);
            int tamou = 0;
            for (int i = 0; i < jdfillamount.size(); i++) {
                tamou = tamou + Integer.parseInt(jdfillamount.get(i));
            }
            // The total passed on covers only the pair group, not the whole slip.
            jdapicall(numb, amou, types, "" + tamou);
        } else if (spfillnumber.size() > 0) {
            String numb, amou, types;
            numb = TextUtils.join(",", spfillnumber);
            amou = TextUtils.join(",", spfillamount);
            types = TextUtils.join(",", spfillmarket);
            int tamou = 0;
            for (int i = 0; i < spfillamount.size(); i++) {
                tamou = tamou + Integer.parseInt(spfillamount.get(i));
            }
            // Same packing for single patti, sent with game singlepatti.
            spapicall(numb, amou, types, "" + tamou);
        } else if (dpfillnumber.size() > 0) {
            String numb, amou, types;
            numb = TextUtils.join(",", dpfillnumber);
            amou = TextUtils.join(",", dpfillamount);
            types = TextUtils.join(",", dpfillmarket);
            int tamou = 0;
            for (int i = 0; i < dpfillamount.size(); i++) {
                tamou = tamou + Integer.parseInt(dpfillamount.get(i));
            }
            // Same packing for double patti, sent with game doublepatti.
            dppapicall(numb, amou, types, "" + tamou);
        } else if (tpfillnumber.size() > 0) {
            String numb, amou, types;
            numb = TextUtils.join(",", tpfillnumber);
            amou = TextUtils.join(",", tpfillamount);
            types = TextUtils.join(",", tpfillmarket);
            int tamou = 0;
            for (int i = 0; i < tpfillamount.size(); i++) {
                tamou = tamou + Integer.parseInt(tpfillamount.get(i));
            }
            // The triple patti group is the last one checked; once it is cleared, the next
            // bidInitiate call takes the all-empty branch.
            tppapicall(numb, amou, types, "" + tamou);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the thank-you screen clears the slip again and starts another wallet
        // refresh. The slip was already cleared before that screen opened, so other results leave
        // it empty too.
        if (requestCode == 18) {
            if (resultCode == RESULT_OK) {
                resetgame();
            }
        }
    }

    /**
     * Posts the single-digit group to the bet endpoint with game single while a progress dialog is
     * shown. The response is checked in order: disabled account, then session mismatch, then
     * success. Only success clears this group and moves the chain on to the next.
     */
    private void sdapicall(String numb, String amou, String types, String famt) {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is hidden before parsing, so it closes on every response,
                        // including one that fails to parse.
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            // An active value of 0 clears every stored preference, which logs the
                            // user out, opens the login screen and finishes this activity. The
                            // return skips the session and success checks.
                            if (jsonObject1.getString("active").equals("0")) {
                                Toast.makeText(AllPlayDigit.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            // The returned session must equal the stored one. Any mismatch,
                            // including a missing stored session, is treated as expired and logs
                            // the user out the same way.
                            if (!jsonObject1.getString("session").equals(getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                                Toast.makeText(AllPlayDigit.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            // Success is matched case-insensitively against 1. On failure the
                            // server's msg is shown and the group stays, so no later group is
                            // sent.
                            if (jsonObject1.getString("success").equalsIgnoreCase("1")) {
                                // Only this group is cleared. The combined slip on screen stays
                                // until resetgame runs at the end of the chain.
                                sdfillnumber.clear();
                                sdfillamount.clear();
                                sdfillmarket.clear();
                                // Re-enters bidInitiate to send the next non-empty group, or to
                                // finish when none remain.
                                bidInitiate();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hideDialog();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure hides the dialog and shows a connection hint. The
                        // group is not cleared, so submitting again resends from this group
                        // onward.
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(AllPlayDigit.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // timing is added only when the screen was opened with a non-empty timing extra.
                if (!timing.equals("")) {
                    params.put("timing", timing);
                }
                params.put("number", numb);
                params.put("amount", amou);
                params.put("types", types);
                // total is this group's own sum computed by bidInitiate, not the whole-slip total
                // shown on the submit button.
                params.put("total", famt);
                params.put("bazar", market);
                params.put("game", "single");
                params.put("mobile", prefs.getString("mobile", null));
                params.put("session", getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        // The first argument is the initial timeout in milliseconds, set to 0, with Volley's
        // default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Same flow as sdapicall for the pair group; only the game parameter, jodi, and the group
     * cleared on success differ.
     */
    private void jdapicall(String numb, String amou, String types, String famt) {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getString("active").equals("0")) {
                                Toast.makeText(AllPlayDigit.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (!jsonObject1.getString("session").equals(getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                                Toast.makeText(AllPlayDigit.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (jsonObject1.getString("success").equalsIgnoreCase("1")) {
                                jdfillnumber.clear();
                                jdfillamount.clear();
                                jdfillmarket.clear();
                                bidInitiate();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hideDialog();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(AllPlayDigit.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (!timing.equals("")) {
                    params.put("timing", timing);
                }
                params.put("number", numb);
                params.put("amount", amou);
                params.put("types", types);
                params.put("total", famt);
                params.put("bazar", market);
                params.put("game", "jodi");
                params.put("mobile", prefs.getString("mobile", null));
                params.put("session", getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Same flow for the single patti group with game singlepatti. The raw response is also written
     * to the error log before parsing.
     */
    private void spapicall(String numb, String amou, String types, String famt) {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getString("active").equals("0")) {
                                Toast.makeText(AllPlayDigit.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (!jsonObject1.getString("session").equals(getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                                Toast.makeText(AllPlayDigit.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (jsonObject1.getString("success").equalsIgnoreCase("1")) {
                                spfillnumber.clear();
                                spfillamount.clear();
                                spfillmarket.clear();
                                bidInitiate();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            progressDialog.hideDialog();
                        }


                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(AllPlayDigit.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (!timing.equals("")) {
                    params.put("timing", timing);
                }
                params.put("number", numb);
                params.put("amount", amou);
                params.put("types", types);
                params.put("total", famt);
                params.put("bazar", market);
                params.put("game", "singlepatti");
                params.put("mobile", prefs.getString("mobile", null));
                params.put("session", getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Same flow for the double patti group with game doublepatti; a success clears only the dp
     * lists.
     */
    private void dppapicall(String numb, String amou, String types, String famt) {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getString("active").equals("0")) {
                                Toast.makeText(AllPlayDigit.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (!jsonObject1.getString("session").equals(getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                                Toast.makeText(AllPlayDigit.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (jsonObject1.getString("success").equalsIgnoreCase("1")) {
                                dpfillnumber.clear();
                                dpfillamount.clear();
                                dpfillmarket.clear();
                                bidInitiate();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            progressDialog.hideDialog();
                        }


                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(AllPlayDigit.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (!timing.equals("")) {
                    params.put("timing", timing);
                }
                params.put("number", numb);
                params.put("amount", amou);
                params.put("types", types);
                params.put("total", famt);
                params.put("bazar", market);
                params.put("game", "doublepatti");
                params.put("mobile", prefs.getString("mobile", null));
                params.put("session", getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Same flow for the triple patti group with game triplepatti; a success empties the last
     * group, so the next bidInitiate ends the chain.
     */
    private void tppapicall(String numb, String amou, String types, String famt) {
        progressDialog = new ViewDialog(this);
        progressDialog.showDialog();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        progressDialog.hideDialog();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getString("active").equals("0")) {
                                Toast.makeText(AllPlayDigit.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (!jsonObject1.getString("session").equals(getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null))) {
                                Toast.makeText(AllPlayDigit.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                                getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                                return;
                            }
                            if (jsonObject1.getString("success").equalsIgnoreCase("1")) {
                                tpfillnumber.clear();
                                tpfillamount.clear();
                                tpfillmarket.clear();
                                bidInitiate();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            progressDialog.hideDialog();
                        }


                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressDialog.hideDialog();
                        Toast.makeText(AllPlayDigit.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (!timing.equals("")) {
                    params.put("timing", timing);
                }
                params.put("number", numb);
                params.put("amount", amou);
                params.put("types", types);
                params.put("total", famt);
                params.put("bazar", market);
                params.put("game", "triplepatti");
                params.put("mobile", prefs.getString("mobile", null));
                params.put("session", getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Builds a fresh list of the ten single digits 0 to 9 with type sd; the second argument
     * repeats the digit. Every call returns a new list, so callers may keep or replace it freely.
     */
    private List<DigitType> sdNumber() {
        List<DigitType> mDigitType = new ArrayList<>();
        mDigitType.add(new DigitType("0", "0", "sd"));
        mDigitType.add(new DigitType("1", "1", "sd"));
        mDigitType.add(new DigitType("2", "2", "sd"));
        mDigitType.add(new DigitType("3", "3", "sd"));
        mDigitType.add(new DigitType("4", "4", "sd"));
        mDigitType.add(new DigitType("5", "5", "sd"));
        mDigitType.add(new DigitType("6", "6", "sd"));
        mDigitType.add(new DigitType("7", "7", "sd"));
        mDigitType.add(new DigitType("8", "8", "sd"));
        mDigitType.add(new DigitType("9", "9", "sd"));
        return mDigitType;
    }

    /**
     * Builds 100 two-digit entries with type jd, in runs of ten that share a second argument. In
     * these runs the second argument is the last digit of the pair's digit sum: 19 sits under 0
     * because 1+9 = 10. No method in this file passes that second value on to a request.
     */
    private List<DigitType> jdNumber() {
        List<DigitType> mDigitType = new ArrayList<>();
        mDigitType.add(new DigitType("00", "0", "jd"));
        mDigitType.add(new DigitType("19", "0", "jd"));
        mDigitType.add(new DigitType("28", "0", "jd"));
        mDigitType.add(new DigitType("37", "0", "jd"));
        mDigitType.add(new DigitType("46", "0", "jd"));
        mDigitType.add(new DigitType("55", "0", "jd"));
        mDigitType.add(new DigitType("64", "0", "jd"));
        mDigitType.add(new DigitType("73", "0", "jd"));
        mDigitType.add(new DigitType("82", "0", "jd"));
        mDigitType.add(new DigitType("91", "0", "jd"));
        mDigitType.add(new DigitType("01", "1", "jd"));
        mDigitType.add(new DigitType("10", "1", "jd"));
        mDigitType.add(new DigitType("29", "1", "jd"));
        mDigitType.add(new DigitType("38", "1", "jd"));
        mDigitType.add(new DigitType("47", "1", "jd"));
        mDigitType.add(new DigitType("56", "1", "jd"));
        mDigitType.add(new DigitType("65", "1", "jd"));
        mDigitType.add(new DigitType("74", "1", "jd"));
        mDigitType.add(new DigitType("83", "1", "jd"));
        mDigitType.add(new DigitType("92", "1", "jd"));
        mDigitType.add(new DigitType("02", "2", "jd"));
        mDigitType.add(new DigitType("11", "2", "jd"));
        mDigitType.add(new DigitType("20", "2", "jd"));
        mDigitType.add(new DigitType("39", "2", "jd"));
        mDigitType.add(new DigitType("48", "2", "jd"));
        mDigitType.add(new DigitType("57", "2", "jd"));
        mDigitType.add(new DigitType("66", "2", "jd"));
        mDigitType.add(new DigitType("75", "2", "jd"));
        mDigitType.add(new DigitType("84", "2", "jd"));
        mDigitType.add(new DigitType("93", "2", "jd"));
        mDigitType.add(new DigitType("03", "3", "jd"));
        mDigitType.add(new DigitType("12", "3", "jd"));
        mDigitType.add(new DigitType("21", "3", "jd"));
        mDigitType.add(new DigitType("30", "3", "jd"));
        mDigitType.add(new DigitType("49", "3", "jd"));
        mDigitType.add(new DigitType("58", "3", "jd"));
        mDigitType.add(new DigitType("67", "3", "jd"));
        mDigitType.add(new DigitType("76", "3", "jd"));
        mDigitType.add(new DigitType("85", "3", "jd"));
        mDigitType.add(new DigitType("94", "3", "jd"));
        mDigitType.add(new DigitType("04", "4", "jd"));
        mDigitType.add(new DigitType("13", "4", "jd"));
        mDigitType.add(new DigitType("22", "4", "jd"));
        mDigitType.add(new DigitType("31", "4", "jd"));
        mDigitType.add(new DigitType("40", "4", "jd"));
        mDigitType.add(new DigitType("59", "4", "jd"));
        mDigitType.add(new DigitType("68", "4", "jd"));
        mDigitType.add(new DigitType("77", "4", "jd"));
        mDigitType.add(new DigitType("86", "4", "jd"));
        mDigitType.add(new DigitType("95", "4", "jd"));
        mDigitType.add(new DigitType("05", "5", "jd"));
        mDigitType.add(new DigitType("14", "5", "jd"));
        mDigitType.add(new DigitType("23", "5", "jd"));
        mDigitType.add(new DigitType("32", "5", "jd"));
        mDigitType.add(new DigitType("41", "5", "jd"));
        mDigitType.add(new DigitType("50", "5", "jd"));
        mDigitType.add(new DigitType("69", "5", "jd"));
        mDigitType.add(new DigitType("78", "5", "jd"));
        mDigitType.add(new DigitType("87", "5", "jd"));
        mDigitType.add(new DigitType("96", "5", "jd"));
        mDigitType.add(new DigitType("06", "6", "jd"));
        mDigitType.add(new DigitType("15", "6", "jd"));
        mDigitType.add(new DigitType("24", "6", "jd"));
        mDigitType.add(new DigitType("33", "6", "jd"));
        mDigitType.add(new DigitType("42", "6", "jd"));
        mDigitType.add(new DigitType("51", "6", "jd"));
        mDigitType.add(new DigitType("60", "6", "jd"));
        mDigitType.add(new DigitType("79", "6", "jd"));
        mDigitType.add(new DigitType("88", "6", "jd"));
        mDigitType.add(new DigitType("97", "6", "jd"));
        mDigitType.add(new DigitType("07", "7", "jd"));
        mDigitType.add(new DigitType("16", "7", "jd"));
        mDigitType.add(new DigitType("25", "7", "jd"));
        mDigitType.add(new DigitType("34", "7", "jd"));
        mDigitType.add(new DigitType("43", "7", "jd"));
        mDigitType.add(new DigitType("52", "7", "jd"));
        mDigitType.add(new DigitType("61", "7", "jd"));
        mDigitType.add(new DigitType("70", "7", "jd"));
        mDigitType.add(new DigitType("89", "7", "jd"));
        mDigitType.add(new DigitType("98", "7", "jd"));
        mDigitType.add(new DigitType("08", "8", "jd"));
        mDigitType.add(new DigitType("17", "8", "jd"));
        mDigitType.add(new DigitType("26", "8", "jd"));
        mDigitType.add(new DigitType("35", "8", "jd"));
        mDigitType.add(new DigitType("44", "8", "jd"));
        mDigitType.add(new DigitType("53", "8", "jd"));
        mDigitType.add(new DigitType("62", "8", "jd"));
        mDigitType.add(new DigitType("71", "8", "jd"));
        mDigitType.add(new DigitType("80", "8", "jd"));
        mDigitType.add(new DigitType("99", "8", "jd"));
        mDigitType.add(new DigitType("09", "9", "jd"));
        mDigitType.add(new DigitType("18", "9", "jd"));
        mDigitType.add(new DigitType("27", "9", "jd"));
        mDigitType.add(new DigitType("36", "9", "jd"));
        mDigitType.add(new DigitType("45", "9", "jd"));
        mDigitType.add(new DigitType("54", "9", "jd"));
        mDigitType.add(new DigitType("63", "9", "jd"));
        mDigitType.add(new DigitType("72", "9", "jd"));
        mDigitType.add(new DigitType("81", "9", "jd"));
        mDigitType.add(new DigitType("90", "9", "jd"));
        return mDigitType;
    }

    /**
     * Three-digit entries made of three different digits, with type sp, grouped under a second
     * argument. 128 sits under 1 because 1+2+8 = 11 ends in 1. In this table the digits are
     * written in ascending order, except that 0 comes last, as in 290. checkNumber compares digit
     * text for equality, not digit sets.
     */
    private List<DigitType> spNumber() {
        List<DigitType> mDigitType = new ArrayList<>();
        mDigitType.add(new DigitType("128", "1", "sp"));
        mDigitType.add(new DigitType("137", "1", "sp"));
        mDigitType.add(new DigitType("146", "1", "sp"));
        mDigitType.add(new DigitType("236", "1", "sp"));
        mDigitType.add(new DigitType("245", "1", "sp"));
        mDigitType.add(new DigitType("290", "1", "sp"));
        mDigitType.add(new DigitType("380", "1", "sp"));
        mDigitType.add(new DigitType("470", "1", "sp"));
        mDigitType.add(new DigitType("489", "1", "sp"));
        mDigitType.add(new DigitType("560", "1", "sp"));
        mDigitType.add(new DigitType("579", "1", "sp"));
        mDigitType.add(new DigitType("678", "1", "sp"));
        mDigitType.add(new DigitType("129", "2", "sp"));
        mDigitType.add(new DigitType("138", "2", "sp"));
        mDigitType.add(new DigitType("147", "2", "sp"));
        mDigitType.add(new DigitType("156", "2", "sp"));
        mDigitType.add(new DigitType("237", "2", "sp"));
        mDigitType.add(new DigitType("246", "2", "sp"));
        mDigitType.add(new DigitType("345", "2", "sp"));
        mDigitType.add(new DigitType("390", "2", "sp"));
        mDigitType.add(new DigitType("480", "2", "sp"));
        mDigitType.add(new DigitType("570", "2", "sp"));
        mDigitType.add(new DigitType("589", "2", "sp"));
        mDigitType.add(new DigitType("679", "2", "sp"));
        mDigitType.add(new DigitType("120", "3", "sp"));
        mDigitType.add(new DigitType("139", "3", "sp"));
        mDigitType.add(new DigitType("148", "3", "sp"));
        mDigitType.add(new DigitType("157", "3", "sp"));
        mDigitType.add(new DigitType("238", "3", "sp"));
        mDigitType.add(new DigitType("247", "3", "sp"));
        mDigitType.add(new DigitType("256", "3", "sp"));
        mDigitType.add(new DigitType("346", "3", "sp"));
        mDigitType.add(new DigitType("490", "3", "sp"));
        mDigitType.add(new DigitType("580", "3", "sp"));
        mDigitType.add(new DigitType("670", "3", "sp"));
        mDigitType.add(new DigitType("689", "3", "sp"));
        mDigitType.add(new DigitType("130", "4", "sp"));
        mDigitType.add(new DigitType("149", "4", "sp"));
        mDigitType.add(new DigitType("158", "4", "sp"));
        mDigitType.add(new DigitType("167", "4", "sp"));
        mDigitType.add(new DigitType("239", "4", "sp"));
        mDigitType.add(new DigitType("248", "4", "sp"));
        mDigitType.add(new DigitType("257", "4", "sp"));
        mDigitType.add(new DigitType("347", "4", "sp"));
        mDigitType.add(new DigitType("356", "4", "sp"));
        mDigitType.add(new DigitType("590", "4", "sp"));
        mDigitType.add(new DigitType("680", "4", "sp"));
        mDigitType.add(new DigitType("789", "4", "sp"));
        mDigitType.add(new DigitType("140", "5", "sp"));
        mDigitType.add(new DigitType("159", "5", "sp"));
        mDigitType.add(new DigitType("168", "5", "sp"));
        mDigitType.add(new DigitType("230", "5", "sp"));
        mDigitType.add(new DigitType("249", "5", "sp"));
        mDigitType.add(new DigitType("258", "5", "sp"));
        mDigitType.add(new DigitType("267", "5", "sp"));
        mDigitType.add(new DigitType("348", "5", "sp"));
        mDigitType.add(new DigitType("357", "5", "sp"));
        mDigitType.add(new DigitType("456", "5", "sp"));
        mDigitType.add(new DigitType("690", "5", "sp"));
        mDigitType.add(new DigitType("780", "5", "sp"));
        mDigitType.add(new DigitType("123", "6", "sp"));
        mDigitType.add(new DigitType("150", "6", "sp"));
        mDigitType.add(new DigitType("169", "6", "sp"));
        mDigitType.add(new DigitType("178", "6", "sp"));
        mDigitType.add(new DigitType("240", "6", "sp"));
        mDigitType.add(new DigitType("259", "6", "sp"));
        mDigitType.add(new DigitType("268", "6", "sp"));
        mDigitType.add(new DigitType("349", "6", "sp"));
        mDigitType.add(new DigitType("358", "6", "sp"));
        mDigitType.add(new DigitType("367", "6", "sp"));
        mDigitType.add(new DigitType("457", "6", "sp"));
        mDigitType.add(new DigitType("790", "6", "sp"));
        mDigitType.add(new DigitType("124", "7", "sp"));
        mDigitType.add(new DigitType("160", "7", "sp"));
        mDigitType.add(new DigitType("179", "7", "sp"));
        mDigitType.add(new DigitType("250", "7", "sp"));
        mDigitType.add(new DigitType("269", "7", "sp"));
        mDigitType.add(new DigitType("278", "7", "sp"));
        mDigitType.add(new DigitType("340", "7", "sp"));
        mDigitType.add(new DigitType("359", "7", "sp"));
        mDigitType.add(new DigitType("368", "7", "sp"));
        mDigitType.add(new DigitType("458", "7", "sp"));
        mDigitType.add(new DigitType("467", "7", "sp"));
        mDigitType.add(new DigitType("890", "7", "sp"));
        mDigitType.add(new DigitType("125", "8", "sp"));
        mDigitType.add(new DigitType("134", "8", "sp"));
        mDigitType.add(new DigitType("170", "8", "sp"));
        mDigitType.add(new DigitType("189", "8", "sp"));
        mDigitType.add(new DigitType("260", "8", "sp"));
        mDigitType.add(new DigitType("279", "8", "sp"));
        mDigitType.add(new DigitType("350", "8", "sp"));
        mDigitType.add(new DigitType("369", "8", "sp"));
        mDigitType.add(new DigitType("378", "8", "sp"));
        mDigitType.add(new DigitType("459", "8", "sp"));
        mDigitType.add(new DigitType("567", "8", "sp"));
        mDigitType.add(new DigitType("468", "8", "sp"));
        mDigitType.add(new DigitType("126", "9", "sp"));
        mDigitType.add(new DigitType("135", "9", "sp"));
        mDigitType.add(new DigitType("180", "9", "sp"));
        mDigitType.add(new DigitType("234", "9", "sp"));
        mDigitType.add(new DigitType("270", "9", "sp"));
        mDigitType.add(new DigitType("289", "9", "sp"));
        mDigitType.add(new DigitType("360", "9", "sp"));
        mDigitType.add(new DigitType("379", "9", "sp"));
        mDigitType.add(new DigitType("450", "9", "sp"));
        mDigitType.add(new DigitType("469", "9", "sp"));
        mDigitType.add(new DigitType("478", "9", "sp"));
        mDigitType.add(new DigitType("568", "9", "sp"));
        mDigitType.add(new DigitType("127", "0", "sp"));
        mDigitType.add(new DigitType("136", "0", "sp"));
        mDigitType.add(new DigitType("145", "0", "sp"));
        mDigitType.add(new DigitType("190", "0", "sp"));
        mDigitType.add(new DigitType("235", "0", "sp"));
        mDigitType.add(new DigitType("280", "0", "sp"));
        mDigitType.add(new DigitType("370", "0", "sp"));
        mDigitType.add(new DigitType("389", "0", "sp"));
        mDigitType.add(new DigitType("460", "0", "sp"));
        mDigitType.add(new DigitType("479", "0", "sp"));
        mDigitType.add(new DigitType("569", "0", "sp"));
        mDigitType.add(new DigitType("578", "0", "sp"));
        return mDigitType;
    }

    /**
     * Three-digit entries in which exactly two digits are equal, with type dp, grouped the same
     * way: 100 sits under 1 because 1+0+0 = 1. As in the single patti table, a 0 is written after
     * the other digits.
     */
    private List<DigitType> dpNumber() {
        List<DigitType> mDigitType = new ArrayList<>();
        mDigitType.add(new DigitType("100", "1", "dp"));
        mDigitType.add(new DigitType("119", "1", "dp"));
        mDigitType.add(new DigitType("155", "1", "dp"));
        mDigitType.add(new DigitType("227", "1", "dp"));
        mDigitType.add(new DigitType("335", "1", "dp"));
        mDigitType.add(new DigitType("344", "1", "dp"));
        mDigitType.add(new DigitType("399", "1", "dp"));
        mDigitType.add(new DigitType("588", "1", "dp"));
        mDigitType.add(new DigitType("669", "1", "dp"));
        mDigitType.add(new DigitType("110", "2", "dp"));
        mDigitType.add(new DigitType("200", "2", "dp"));
        mDigitType.add(new DigitType("228", "2", "dp"));
        mDigitType.add(new DigitType("255", "2", "dp"));
        mDigitType.add(new DigitType("336", "2", "dp"));
        mDigitType.add(new DigitType("499", "2", "dp"));
        mDigitType.add(new DigitType("660", "2", "dp"));
        mDigitType.add(new DigitType("688", "2", "dp"));
        mDigitType.add(new DigitType("778", "2", "dp"));

        mDigitType.add(new DigitType("166", "3", "dp"));
        mDigitType.add(new DigitType("229", "3", "dp"));
        mDigitType.add(new DigitType("300", "3", "dp"));
        mDigitType.add(new DigitType("337", "3", "dp"));
        mDigitType.add(new DigitType("355", "3", "dp"));
        mDigitType.add(new DigitType("445", "3", "dp"));
        mDigitType.add(new DigitType("599", "3", "dp"));
        mDigitType.add(new DigitType("779", "3", "dp"));
        mDigitType.add(new DigitType("788", "3", "dp"));
        mDigitType.add(new DigitType("112", "4", "dp"));
        mDigitType.add(new DigitType("220", "4", "dp"));
        mDigitType.add(new DigitType("266", "4", "dp"));
        mDigitType.add(new DigitType("338", "4", "dp"));
        mDigitType.add(new DigitType("400", "4", "dp"));
        mDigitType.add(new DigitType("446", "4", "dp"));
        mDigitType.add(new DigitType("455", "4", "dp"));
        mDigitType.add(new DigitType("699", "4", "dp"));
        mDigitType.add(new DigitType("770", "4", "dp"));
        mDigitType.add(new DigitType("113", "5", "dp"));
        mDigitType.add(new DigitType("122", "5", "dp"));
        mDigitType.add(new DigitType("177", "5", "dp"));
        mDigitType.add(new DigitType("339", "5", "dp"));
        mDigitType.add(new DigitType("366", "5", "dp"));
        mDigitType.add(new DigitType("447", "5", "dp"));
        mDigitType.add(new DigitType("500", "5", "dp"));
        mDigitType.add(new DigitType("799", "5", "dp"));
        mDigitType.add(new DigitType("889", "5", "dp"));
        mDigitType.add(new DigitType("114", "6", "dp"));
        mDigitType.add(new DigitType("277", "6", "dp"));
        mDigitType.add(new DigitType("330", "6", "dp"));
        mDigitType.add(new DigitType("448", "6", "dp"));
        mDigitType.add(new DigitType("466", "6", "dp"));
        mDigitType.add(new DigitType("556", "6", "dp"));
        mDigitType.add(new DigitType("600", "6", "dp"));
        mDigitType.add(new DigitType("880", "6", "dp"));
        mDigitType.add(new DigitType("899", "6", "dp"));
        mDigitType.add(new DigitType("115", "7", "dp"));
        mDigitType.add(new DigitType("133", "7", "dp"));
        mDigitType.add(new DigitType("188", "7", "dp"));
        mDigitType.add(new DigitType("223", "7", "dp"));
        mDigitType.add(new DigitType("377", "7", "dp"));
        mDigitType.add(new DigitType("449", "7", "dp"));
        mDigitType.add(new DigitType("557", "7", "dp"));
        mDigitType.add(new DigitType("566", "7", "dp"));
        mDigitType.add(new DigitType("700", "7", "dp"));
        mDigitType.add(new DigitType("116", "8", "dp"));
        mDigitType.add(new DigitType("224", "8", "dp"));
        mDigitType.add(new DigitType("233", "8", "dp"));
        mDigitType.add(new DigitType("288", "8", "dp"));
        mDigitType.add(new DigitType("440", "8", "dp"));
        mDigitType.add(new DigitType("477", "8", "dp"));
        mDigitType.add(new DigitType("558", "8", "dp"));
        mDigitType.add(new DigitType("800", "8", "dp"));
        mDigitType.add(new DigitType("990", "8", "dp"));
        mDigitType.add(new DigitType("117", "9", "dp"));
        mDigitType.add(new DigitType("144", "9", "dp"));
        mDigitType.add(new DigitType("199", "9", "dp"));
        mDigitType.add(new DigitType("225", "9", "dp"));
        mDigitType.add(new DigitType("388", "9", "dp"));
        mDigitType.add(new DigitType("559", "9", "dp"));
        mDigitType.add(new DigitType("577", "9", "dp"));
        mDigitType.add(new DigitType("667", "9", "dp"));
        mDigitType.add(new DigitType("900", "9", "dp"));
        mDigitType.add(new DigitType("118", "0", "dp"));
        mDigitType.add(new DigitType("226", "0", "dp"));
        mDigitType.add(new DigitType("244", "0", "dp"));
        mDigitType.add(new DigitType("299", "0", "dp"));
        mDigitType.add(new DigitType("334", "0", "dp"));
        mDigitType.add(new DigitType("488", "0", "dp"));
        mDigitType.add(new DigitType("550", "0", "dp"));
        mDigitType.add(new DigitType("668", "0", "dp"));
        mDigitType.add(new DigitType("677", "0", "dp"));
        return mDigitType;
    }

    /**
     * The ten triples from 000 to 999 with type tp. The second argument follows the same digit-sum
     * rule: 777 gives 21, so it sits under 1.
     */
    private List<DigitType> tpNumber() {
        List<DigitType> mDigitType = new ArrayList<>();
        mDigitType.add(new DigitType("777", "1", "tp"));
        mDigitType.add(new DigitType("444", "2", "tp"));
        mDigitType.add(new DigitType("111", "3", "tp"));
        mDigitType.add(new DigitType("888", "4", "tp"));
        mDigitType.add(new DigitType("555", "5", "tp"));
        mDigitType.add(new DigitType("222", "6", "tp"));
        mDigitType.add(new DigitType("999", "7", "tp"));
        mDigitType.add(new DigitType("666", "8", "tp"));
        mDigitType.add(new DigitType("333", "9", "tp"));
        mDigitType.add(new DigitType("000", "0", "tp"));
        return mDigitType;
    }

    // True when every character equals the first one
    static boolean checkTriplePana(String s) {
        // A string of zero or one characters has nothing to compare, so it counts as a triple. 777
        // returns true; 778 returns false at its last character.
        int n = s.length();
        for (int i = 1; i < n; i++)
            if (s.charAt(i) != s.charAt(0)) return false;
        return true;
    }

    /**
     * Returns true as soon as any two positions hold the same character, so a triple such as 777
     * passes as well. 128 compares all three pairs and returns false, and strings shorter than two
     * characters return false.
     */
    public static boolean checkDoublePana(String s) {
        for (int i = 0; i < s.length() - 1; i++)
            for (int j = i + 1; j < s.length(); j++)
                if (s.charAt(i) == s.charAt(j))
                    return true;
        return false;
    }

    /**
     * Unregisters the receiver registered in onCreate and stops the request queue's dispatchers
     * before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Shows the wallet cached in preferences, or 0 when none is cached, each time the screen comes
     * back. usercall later overwrites both the cache and this label with the server value.
     */
    @Override
    protected void onResume() {
        balance.setText(getSharedPreferences(constant.prefs, MODE_PRIVATE).getString("wallet", "0"));
        super.onResume();
    }

    /**
     * Empties the typed number, the candidate lists and every slip list, reattaches empty adapters
     * and starts a wallet refresh. total and totalamount are not touched here; the next add
     * recomputes them from scratch.
     */
    private void resetgame() {
        usercall();
        // Clearing the text fires the number watcher, which runs defaultGameSetup on empty input.
        // The explicit clears that follow leave the temp lists empty either way.
        number.getText().clear();
        temp_numbers.clear();
        temp_types.clear();
        adapter_number_circles adapter_number_circles1 = new adapter_number_circles(this, temp_numbers);
        sampleRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        sampleRecycler.setAdapter(adapter_number_circles1);
        fillnumber.clear();
        fillamount.clear();
        fillmarket.clear();
        AdapterSingleGames rc = new AdapterSingleGames(this, fillnumber, fillamount, fillmarket);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview.setAdapter(rc);

        sdfillnumber.clear();
        sdfillamount.clear();
        sdfillmarket.clear();
        jdfillnumber.clear();
        jdfillamount.clear();
        jdfillmarket.clear();
        spfillnumber.clear();
        spfillamount.clear();
        spfillmarket.clear();
        dpfillnumber.clear();
        dpfillamount.clear();
        dpfillmarket.clear();
        tpfillnumber.clear();
        tpfillamount.clear();
        tpfillmarket.clear();
        // fillmarket was cleared above, so this branch always hides the header, and the label
        // falls back to SUBMIT.
        if (fillmarket.size() > 0) {
            digit_header.setVisibility(View.VISIBLE);
        } else {
            digit_header.setVisibility(View.GONE);
        }
        submit.setText("SUBMIT");
    }

    /**
     * Fetches the account state from the home endpoint. When the account is active and the session
     * is valid, it stores the returned wallet in preferences and shows it on the balance label.
     * Its result does not touch the slip lists.
     */
    private void usercall() {
        String homeurl = constant.prefix + getString(R.string.home);

        StringRequest postRequest = new StringRequest(Request.Method.POST, homeurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);

                        try {


                            SharedPreferences preferences = getSharedPreferences(constant.prefs, MODE_PRIVATE);
                            JSONObject jsonObject1 = new JSONObject(response);
                            SharedPreferences.Editor editor = preferences.edit();
                            // Unlike the bid calls, this check treats a session value of 0 as
                            // expired instead of comparing it with the stored session.
                            if (jsonObject1.getString("active").equals("0")) {
                                Toast.makeText(AllPlayDigit.this, "Your account temporarily disabled by admin", Toast.LENGTH_SHORT).show();
                                preferences.edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                            } else if (jsonObject1.getString("session").equals("0")) {
                                Toast.makeText(AllPlayDigit.this, "Session expired ! Please login again", Toast.LENGTH_SHORT).show();
                                preferences.edit().clear().apply();
                                Intent in = new Intent(getApplicationContext(), login.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                            } else {
                                // The wallet stays a string in preferences; the submit handler
                                // parses it with Integer.parseInt when comparing it with the slip
                                // total.
                                editor.putString("wallet", jsonObject1.getString("wallet")).apply();
                                balance.setText(jsonObject1.getString("wallet"));
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(AllPlayDigit.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                SharedPreferences preferences = getSharedPreferences(constant.prefs, MODE_PRIVATE);
                Map<String, String> params = new HashMap<>();
                // Sends a fixed app identifier together with the stored mobile number and session.
                params.put("app", "kalyanpro");
                params.put("mobile", preferences.getString("mobile", null));
                params.put("session", getSharedPreferences(constant.prefs, Context.MODE_PRIVATE).getString("session", null));
                return params;
            }
        };
        // Same zero initial timeout and default retry settings as the bid requests.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);
    }

    /**
     * Binds the views used by the handlers. It must run right after setContentView and before
     * onCreate touches the title, the spinner or the buttons.
     */
    private void initViews() {
        back = findViewById(R.id.back);
        type = findViewById(R.id.type);
        number = findViewById(R.id.number);
        amount = findViewById(R.id.amount);
        add = findViewById(R.id.add);

        recyclerview = findViewById(R.id.recyclerview);
        totalamount = findViewById(R.id.totalamount);
        submit = findViewById(R.id.submit);
        title = findViewById(R.id.title);
        balance = findViewById(R.id.balance);
        // title and screenTitle are looked up with the same view id, so both fields refer to one
        // view.
        screenTitle = findViewById(R.id.title);
        open_game = findViewById(R.id.open_game);
        close_game = findViewById(R.id.close_game);
        type_container = findViewById(R.id.type_container);
        digit_header = findViewById(R.id.digit_header);
        date = findViewById(R.id.date);
        // Shows the current date as the short month name and day on one line and the four-digit
        // year on the next, using the device locale.
        date.setText(new SimpleDateFormat("MMM, d\nyyyy", Locale.getDefault()).format(new Date()));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        coin = findViewById(R.id.coin);
        walletView = findViewById(R.id.wallet_view);
        toolbar = findViewById(R.id.toolbar);
        singlePanna = findViewById(R.id.single_panna);
        doublePanna = findViewById(R.id.double_panna);
        triplePanna = findViewById(R.id.triple_panna);
        spdptpPanel = findViewById(R.id.spdptp_panel);
        scrollView = findViewById(R.id.scrollView);
        sampleRecycler = findViewById(R.id.sample_recycler);

    }

    /**
     * Rebuilds panaList from the length of the trimmed input and then calls defaultGameSetup to
     * collect the matches. Lengths other than 1, 2 or 3 leave panaList unchanged; defaultGameSetup
     * skips empty input, and no table entry is longer than three characters.
     */
    public void valueValidate() {
        String inputs = number.getText().toString().trim();
        // One character: the longer tables are added as well, but checkNumber and defaultGameSetup
        // test digit text for equality against the input. Pairs are added only while the open
        // session is selected.
        if (inputs.length() == 1) {
            panaList = new ArrayList<>();
            panaList.addAll(sdNumber());
            if (selectedType == 0) {
                panaList.addAll(jdNumber());
            }
            panaList.addAll(spNumber());
            panaList.addAll(dpNumber());
            panaList.addAll(tpNumber());
        } else if (inputs.length() == 2) {
            panaList = new ArrayList<>();
            if (selectedType == 0) {
                panaList.addAll(jdNumber());
            }
            panaList.addAll(spNumber());
            panaList.addAll(dpNumber());
            panaList.addAll(tpNumber());
        } else if (inputs.length() == 3) {
            panaList = new ArrayList<>();
            panaList.addAll(spNumber());
            panaList.addAll(dpNumber());
            panaList.addAll(tpNumber());
        }
        defaultGameSetup();
    }

    /**
     * Linear scan of panaList comparing each entry's digit text with the input, ignoring case. The
     * add button uses it as a gate independent of temp_numbers; it returns false on an empty
     * panaList or empty input.
     */
    private boolean checkNumber(String inputDigit) {
        for (DigitType digitType : panaList) {
            String validDigit = digitType.getmDigit();
            if (validDigit.equalsIgnoreCase(inputDigit)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects every panaList entry whose digit text equals the trimmed input. temp_numbers gets
     * the text, and temp_types gets the group name translated from the short type, at the same
     * index. An entry with text 55 and type jd adds 55 and jodidigit.
     */
    private void defaultGameSetup() {
        temp_numbers.clear();
        temp_types.clear();
        String inputNumber = number.getText().toString().trim();
        if (!inputNumber.isEmpty()) {
            for (DigitType digitType : panaList) {
                String validDigit = digitType.getmDigit();
                if (validDigit.equalsIgnoreCase(inputNumber)) {
                    temp_numbers.add(digitType.getmDigit());
                    // The add button reads temp_types at the same index as temp_numbers, so the
                    // two lists stay aligned only when the type is one of these five cases.
                    switch (digitType.getmType()) {
                        case "sd":
                            temp_types.add("singledigit");
                            break;
                        case "jd":
                            temp_types.add("jodidigit");
                            break;
                        case "sp":
                            temp_types.add("singlepatti");
                            break;
                        case "dp":
                            temp_types.add("doublepatti");
                            break;
                        case "tp":
                            temp_types.add("triplepatti");
                            break;
                    }
                }
            }
        }
        adapter_number_circles adapter_number_circles1 = new adapter_number_circles(this, temp_numbers);
        sampleRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        sampleRecycler.setAdapter(adapter_number_circles1);
        // The circle grid is filled but kept hidden; the matches reach the slip only through
        // temp_numbers and temp_types read by the add button.
        sampleRecycler.setVisibility(View.GONE);
    }

}
