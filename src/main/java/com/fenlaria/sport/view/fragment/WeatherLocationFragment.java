/*
 * Lets the user search a city list by name and save the chosen city as the weather location. Each
 * text change or click on the search box calls reloadAdapter, which cancels any running query and
 * runs a name query on the city DAO on an IO thread. Results are delivered on the main thread and
 * replace MyAdapter's list. Picking an entry writes a WeatherLocation to IOTSPUtil and finishes
 * the host activity. The adapter's Filter never filters, so the dropdown shows only what
 * reloadAdapter has loaded.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fenlaria.sport.persistence.CitiesDatabase;
import com.fenlaria.sport.persistence.bean.WeatherLocation;
import com.fenlaria.sport.persistence.dao.CityDao;
import com.fenlaria.sport.persistence.entity.CityTuple;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.sdk.R;
import com.pelririx.base.ui.fragment.LazyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class WeatherLocationFragment extends LazyFragment implements TextWatcher, AdapterView.OnItemClickListener {

    private static final String TAG = "WeatherLocationFragment";

    private AutoCompleteTextView searchView;

    /**
     * Set in onCreate, which runs before onViewCreated, so any query from the search box finds it
     * ready.
     */
    private CityDao dao;

    /**
     * Holds the query in flight so a newer input or the view's teardown can cancel it and stale
     * results are not delivered.
     */
    private Disposable queryDisposable;

    public static WeatherLocationFragment newInstance() {
        WeatherLocationFragment fragment = new WeatherLocationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the application context so the database instance is not tied to this fragment's
        // context.
        dao = CitiesDatabase.getInstance(getContext().getApplicationContext()).cityDao();
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.iot_fragment_weather_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchView = view.findViewById(R.id.search);
        // A threshold of 1 lets the dropdown open as soon as one character is typed.
        searchView.setThreshold(1);
        searchView.addTextChangedListener(this);

        // Starts with an empty list; later updates swap the whole list through setData instead of
        // changing this one.
        searchView.setAdapter(new MyAdapter(Arrays.asList()));
        searchView.setOnItemClickListener(this);
        // Clicking the box runs the query again with the current text, so the list comes back
        // after the dropdown was dismissed.
        searchView.setOnClickListener(v->{

            reloadAdapter(searchView.getText().toString());
        });

        $(R.id.iv_close).setOnClickListener(v->{
            // Clearing the text fires onTextChanged with an empty value, and reloadAdapter then
            // empties the list.
            searchView.setText("");
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // Every item in MyAdapter is a CityTuple taken from queryByName, so the cast holds.
        CityTuple cityTuple = (CityTuple) parent.getAdapter().getItem(i);
        WeatherLocation weatherLocation = new WeatherLocation();
        weatherLocation.setProvinceName(cityTuple.getProvinceName());
        weatherLocation.setCityName(cityTuple.getName());
        weatherLocation.setProvinceCode(cityTuple.getProvinceCode());
        weatherLocation.setCityCode(cityTuple.getCode());

        // Both names and both codes are copied, so later readers of IOTSPUtil.getWeatherLocation
        // get the full location.
        IOTSPUtil.setWeatherLocation(weatherLocation);

        getActivity().finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d(TAG, "afterTextChanged: " + s);
        // Queries on every change here; afterTextChanged is left empty.
        reloadAdapter(s);
    }

    private void reloadAdapter(CharSequence s) {
        // Cancels the previous query first, so a slow result for older text cannot overwrite newer
        // results.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        // Empty input skips the database and just clears the list.
        if (s.length() < 1) {
            ((MyAdapter) searchView.getAdapter()).setData(Arrays.asList());

        } else {

            // SQL LIKE pattern matching the input anywhere in the name
            String temp = "%" + s.toString() + "%";
            // Wraps the input in wildcards so it can match anywhere in a name; typing "an" queries
            // with "%an%".
            queryDisposable = dao.queryByName(temp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cityTuples -> {
                        // Treats a null result like an empty one: tv_tips is shown and the
                        // adapter's null list gives a count of 0.
                        boolean hasData = cityTuples != null && cityTuples.size() > 0;
                        $(R.id.tv_tips).setVisibility(hasData? View.GONE : View.VISIBLE);
                        ((MyAdapter) searchView.getAdapter()).setData(cityTuples);
                    }, err -> {
                        Log.e(TAG, "onTextChanged: ", err);
                    });
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroyView() {
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Backs the dropdown with a list set from outside; Filterable is needed because
     * AutoCompleteTextView asks its adapter for a Filter.
     */
    static class MyAdapter extends BaseAdapter implements Filterable {

        private List<CityTuple> data;

        /**
         * Replaces the list and tells the view to redraw; a null list is allowed because getCount
         * returns 0 for it.
         */
        public void setData(List<CityTuple> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public MyAdapter(List<CityTuple> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list so the dropdown shows nothing instead of failing.
            return data == null? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_list_item_1,viewGroup, false);
                holder.textView = view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.textView.setText(data.get(i).getName() + "," + data.get(i).getProvinceName());

            return view;
        }

        private class ViewHolder {
            private TextView textView;
        }

        @Override
        public Filter getFilter() {
            // Works as a no-op filter, so the typed text never narrows the list that reloadAdapter
            // loaded.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    // Returning null means no filtering is done; publishResults works from the
                    // adapter's current list instead.
                    return null;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // With a non-empty list it notifies a change; otherwise it marks the data
                    // invalid so the dropdown closes.
                    if (data.size() > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // On selection the box shows only the city name, not the "name,province" text
                    // shown in the row.
                    return ((CityTuple) resultValue).getName();
                }

            };
        }
    }
}
