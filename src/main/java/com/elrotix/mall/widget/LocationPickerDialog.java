/*
 * Shows a full-screen picker with three columns: province, city and district. It is built on a
 * Dialog held in static fields, so create must run before setup. Each column is filled from its
 * own GET request, and the loads cascade: a finished province load starts the city load for the
 * first province, and a finished city load starts the district load for the first city. The fill
 * methods rebuild a column's names and default the shared selection to its first entry, or null
 * when the column is empty. Confirming passes that selection object to the callback as the closing
 * animation begins.
 */
package com.elrotix.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.elrotix.mall.R;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AreaModel;
import com.elrotix.mall.model.mine.CityModel;
import com.elrotix.mall.model.mine.ProvinceModel;
import com.elrotix.mall.model.mine.SelectCityModel;
import com.elrotix.mall.util.GsonCodeCallback;

import java.util.ArrayList;
import java.util.List;

public class LocationPickerDialog {

  /**
   * These fields are static, so every instance shares one dialog, context and root layout, and
   * instance points at whichever picker the last create call made.
   */
  static LocationPickerDialog instance;
  static Dialog dialog;
  private static Context context;
  private static LinearLayout rootLayout;
  private PickerView provincePicker;
  private PickerView districtPicker;
  private PickerView cityPicker;
  private List<ProvinceModel> provinces = new ArrayList<>();
  private List<CityModel> cities = new ArrayList<>();
  private List<AreaModel> districts = new ArrayList<>();
  private SelectCityModel selection = new SelectCityModel();
  CitySelectCallback callback;

  public static LocationPickerDialog create(Context con) {

    context = con;
    // The dialog is reused until animateOut clears it, so calling create while a picker is still
    // up rebuilds the content of that same dialog.
    if (dialog == null) {
      dialog = new Dialog(context, R.style.AppTheme_SelectCity);
    }
    dialog.setContentView(R.layout.dialog_selete_location);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Each call makes a new picker with empty lists and a fresh selection, even when the dialog
    // itself is reused.
    instance = new LocationPickerDialog();
    return instance;
  }


  /**
   * Replaces the city list for one province. Both failure and success end in fillCities, which
   * also resets the district column, so no column keeps stale entries.
   */
  private void loadCities(int provinceID) {

    GetRequest<CommonResponse<List<CityModel>>> request =
        OkGo.<CommonResponse<List<CityModel>>>get("https://api.mall.example/api/App/GetCity").tag(this)
            .cacheMode(CacheMode.NO_CACHE)
            .params("ProvinceID", provinceID);
    request.execute(new GsonCodeCallback<CommonResponse<List<CityModel>>>() {
      @Override
      public void onError(Response<CommonResponse<List<CityModel>>> response) {
        super.onError(response);
        cities.clear();
        fillCities();
      }

      @Override
      public void onSuccess(Response<CommonResponse<List<CityModel>>> response) {
        cities.clear();
        // A reply with no list leaves the column empty.
        if (response.body().Data != null) {
          // The reply's list replaces the field, so the clear above matters only when Data is
          // null.
          cities = response.body().Data;
        }
        fillCities();
      }
    });
  }

  /**
   * Follows the same pattern as loadCities one level down; fillDistricts ends the cascade and
   * starts no further request.
   */
  private void loadDistricts(int cityId) {
    GetRequest<CommonResponse<List<AreaModel>>> request =
        OkGo.<CommonResponse<List<AreaModel>>>get("https://api.mall.example/api/App/GetArea").tag(this)
            .cacheMode(CacheMode.NO_CACHE).params("CityID", cityId);
    request.execute(new GsonCodeCallback<CommonResponse<List<AreaModel>>>() {
      @Override
      public void onSuccess(Response<CommonResponse<List<AreaModel>>> response) {

        districts.clear();
        if (response.body().Data != null) {
          districts = response.body().Data;
        }
        fillDistricts();
      }

      @Override
      public void onError(Response<CommonResponse<List<AreaModel>>> response) {
        super.onError(response);

        districts.clear();
        fillDistricts();
      }
    });
  }

  /**
   * Only success is handled here: it fills the province column and, if any province came back,
   * chains to the cities of the first one, matching the default selection that fillProvinces sets.
   */
  private void loadProvinces() {

    GetRequest<CommonResponse<List<ProvinceModel>>> request =
        OkGo.<CommonResponse<List<ProvinceModel>>>get("https://api.mall.example/api/App/GetProvince").tag(this)
            .cacheMode(CacheMode.NO_CACHE);
    request.execute(new GsonCodeCallback<CommonResponse<List<ProvinceModel>>>() {
      @Override
      public void onSuccess(Response<CommonResponse<List<ProvinceModel>>> response) {

        if (response.body().Data != null) {
          provinces = response.body().Data;
        }
        fillProvinces();
        if (provinces != null && provinces.size() > 0) {
          loadCities(provinces.get(0).getRegionId());
        }
      }
    });
  }

  /**
   * Plays the exit animation on the root layout and dismisses only after it ends. It then clears
   * the static dialog and context, so the next create builds a new Dialog.
   */
  private void animateOut() {
    Animation out = AnimationUtils.loadAnimation(context, R.anim.iphone_ui_out);
    out.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {

        // Posting defers the dismissal to a later message on the current thread's looper instead
        // of running it inside the animation callback.
        new Handler().post(new Runnable() {
          @Override
          public void run() {
            dialog.dismiss();
            dialog = null;
            context = null;
          }
        });
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    rootLayout.startAnimation(out);
  }

  public LocationPickerDialog setup(final CitySelectCallback callback) {
    this.callback = callback;
    // The views are looked up before loadProvinces starts, because its response handler fills
    // these pickers.
    provincePicker = dialog.findViewById(R.id.selete_province);
    cityPicker = dialog.findViewById(R.id.selete_city);
    districtPicker = dialog.findViewById(R.id.selete_district);

    dialog.findViewById(R.id.select_city_cancle).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        animateOut();
      }
    });
    dialog.findViewById(R.id.selete_city_enter).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The callback gets the live selection object, which holds the column defaults plus any
        // rows the user picked.
        animateOut();
        LocationPickerDialog.this.callback.onCitySelected(selection);
      }
    });
    loadProvinces();
    provincePicker.setOnSelectListener(new PickerView.OnSelectListener() {
      @Override
      public void onSelect(String text, int position) {
        // Matches the row by display name; each matching province updates the selection and starts
        // its own city load.
        for (int i = 0; i < provinces.size(); i++) {
          if (provinces.get(i).getName().equals(text)) {
            selection.setProvinceModel(provinces.get(i));

            loadCities(provinces.get(i).getRegionId());
          }
        }
      }
    });
    cityPicker.setOnSelectListener(new PickerView.OnSelectListener() {
      @Override
      public void onSelect(String text, int position) {
        for (int i = 0; i < cities.size(); i++) {
          if (cities.get(i).getName().equals(text)) {
            selection.setCityModel(cities.get(i));
            loadDistricts(cities.get(i).getRegionId());
          }
        }
      }
    });
    districtPicker.setOnSelectListener(new PickerView.OnSelectListener() {
      @Override
      public void onSelect(String text, int position) {
        // Districts are the last level, so picking one only updates the selection.
        for (int i = 0; i < districts.size(); i++) {
          if (districts.get(i).getName().equals(text)) {
            selection.setAreaModel(districts.get(i));
          }
        }
      }
    });
    return instance;
  }

  public void fillProvinces() {
    List<String> provinceList = new ArrayList<>();
    for (int i = 0; i < provinces.size(); i++) {
      provinceList.add(provinces.get(i).getName());
    }
    provincePicker.setData(provinceList);
    provincePicker.setSelected(0);
    //默认选中第一个
    if(provinces.size()>0){
      selection.setProvinceModel(provinces.get(0));
    }
  }

  public void fillCities() {
    List<String> cityList = new ArrayList<>();
    for (int i = 0; i < cities.size(); i++) {
      cityList.add(cities.get(i).getName());
    }
    // Chains to the first city's districts, in step with the default city chosen below.
    if (cities.size() > 0) {
      loadDistricts(cities.get(0).getRegionId());
    } else {
      // No city, so no district either: the previous province's are dropped.
      districts.clear();
      fillDistricts();
    }
    cityPicker.setData(cityList);
    cityPicker.setSelected(0);
    //默认选中第一个
    if(cities.size()>0){
      selection.setCityModel(cities.get(0));
    } else {
      // Clearing the city keeps the selection from naming a city of the previous province.
      selection.setCityModel(null);
    }
  }

  public void fillDistricts() {
    List<String> districtList = new ArrayList<>();
    for (int i = 0; i < districts.size(); i++) {
      districtList.add(districts.get(i).getName());
    }
    districtPicker.setData(districtList);
    districtPicker.setSelected(0);
    //默认选中第一个
    if(districts.size()>0){
      selection.setAreaModel(districts.get(0));
    } else {
      selection.setAreaModel(null);
    }
  }
  public void show() {
    // The dialog is not cancelable, so the back key does not close the picker and only the two
    // buttons do.
    dialog.setCancelable(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the search key; every other key is left to normal handling.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
          return true;
        }
        return false;
      }
    });
    dialog.show();
    // Looked up after show and stored statically, because animateOut starts its exit animation on
    // this layout.
    rootLayout = dialog.findViewById(R.id.selete_city_root);

    Animation in = AnimationUtils.loadAnimation(context, R.anim.iphone_ui_in);
    rootLayout.startAnimation(in);
  }

  public interface CitySelectCallback {

    void onCitySelected(SelectCityModel selectCityModel);
  }
}
