/*
 * Runs a search screen with two parts. Each keystroke filters locally stored places and recipes
 * into the result list through SearchAdapter. The button or the keyboard's search action sends the
 * query out twice: once to count matching users over the web, and once to look up matching places
 * through PlaceController. Both counts land in text views and in the userCount and placeCount
 * fields. The user and place buttons read those fields, together with searchQuery, to decide
 * whether to open a result list.
 */
package net.soldevo.ui.search;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.SearchActivityBinding;
import net.soldevo.entity.Place;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.place.PlaceListActivity;
import net.soldevo.ui.user.UserSearchActivity;

public class SearchActivity extends DrawerActivity {
    SearchActivityBinding searchActivityBinding;
    TextView txtSearchUserCount, txtSearchPlaceCount;
    ProgressBar prgUser, prgPlace;
    LinearLayout llySearchResult;

    /**
     * Counts from the latest search. They are reset to 0 when each search starts, so the buttons
     * refuse to open a list until a response has arrived.
     */
    int userCount = 0, placeCount = 0;
    /**
     * Text of the last search attempt, kept untrimmed; it is what gets passed on to the result
     * screens.
     */
    String searchQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.search_activity, null, false);
        setContentView(searchActivityBinding.getRoot());

        txtSearchUserCount = (TextView) findViewById(R.id.txtSearchUserCount);
        txtSearchPlaceCount = (TextView) findViewById(R.id.txtSearchPlaceCount);
        prgUser = (ProgressBar) findViewById(R.id.prgUser);
        prgPlace = (ProgressBar) findViewById(R.id.prgPlace);
        llySearchResult = (LinearLayout) findViewById(R.id.llySearchResult);

        // The keyboard's search action runs the same search as the button; any other action
        // returns false so its default handling still applies.
        searchActivityBinding.etxSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onBtnSearchClick(searchActivityBinding.etxSearch);
                    handled = true;
                }
                return handled;
            }
        });
    }


    @Override
    public void setupUI() {
        super.setupUI();
        // The adapter is created here and captured by the watcher, so every text change filters
        // this same adapter.
        final SearchAdapter adapter = new SearchAdapter(this);
        searchActivityBinding.rcvResult.setLayoutManager(new LinearLayoutManager(this));
        searchActivityBinding.rcvResult.setAdapter(adapter);
        searchActivityBinding.etxSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Local filtering runs on every keystroke and is independent of the button search;
                // clearing the box empties the result list.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onBtnSearchClick(View view){
        searchQuery = searchActivityBinding.etxSearch.getText().toString();
        // Both counts and their labels are reset before the length check, so even a rejected query
        // leaves them at 0.
        txtSearchUserCount.setText("0");
        userCount = 0;
        txtSearchPlaceCount.setText("0");
        placeCount = 0;
        // Only the trimmed length is checked: "  ab " has length 2 and is rejected, while " abc"
        // passes and is sent with its leading space intact.
        if (searchQuery.trim().length() >= 3){
            llySearchResult.setVisibility(View.VISIBLE);
            super.hideSoftKeyboard();
            prgUser.setVisibility(View.VISIBLE);
            prgPlace.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            // The same text goes in as both firstname and lastname, so a user can match on either
            // name field.
            params.put("firstname", searchQuery);
            params.put("lastname", searchQuery);
            new UserController(this).web.readJsonResult(null, params, "json-search-count", new JsonResultHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                    // jsonResult.data is shown as is and must be a decimal integer string for
                    // parseInt. On failure nothing is set and both the label and userCount stay 0.
                    txtSearchUserCount.setText(jsonResult.data);
                    userCount = Integer.parseInt(jsonResult.data);
                }

                @Override
                public void onFinish() {
                    // onFinish hides the spinner after success and failure alike.
                    prgUser.setVisibility(View.INVISIBLE);
                }
            });

            // Only the query is supplied and the other seven search arguments are null; the place
            // count is the size of the returned list.
            new PlaceController(this).search(searchQuery,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    new GenericListSqliteResponseHandler<Place>(Place.class){
                        @Override
                        public void onSuccess(List<Place> lstT) {
                            txtSearchPlaceCount.setText(String.valueOf(lstT.size()));
                            placeCount = lstT.size();
                        }

                        @Override
                        public void onFinish() {
                            prgPlace.setVisibility(View.INVISIBLE);
                        }
                    });
        }else{
            // Queries shorter than three characters only show a notice and start no request.
            Toast.makeText(this, R.string.too_short, Toast.LENGTH_SHORT).show();
        }

    }

    public void onBtnUserClick(View view){
        // A count of 0 covers no matches, a failed request and a request still in flight.
        if (userCount == 0){
            Toast.makeText(this, R.string.there_Is_no_item, Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent();
            intent.setClass(this, UserSearchActivity.class);
            // The user screen receives both the total count and the query text.
            intent.putExtra("total_count", userCount);
            intent.putExtra("search_query", searchQuery);
            startActivity(intent);
        }
    }

    public void onBtnPlaceClick(View view){
        // Same guard as the user button, using the place count from the last search.
        if (placeCount == 0){
            Toast.makeText(this, R.string.there_Is_no_item, Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(this, PlaceListActivity.class);
            intent.putExtra("SEARCH_NAME", searchQuery);
            startActivity(intent);
        }
    }
}
