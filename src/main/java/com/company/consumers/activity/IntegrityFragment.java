/*
 * Shows businesses near the device's last known location, either as markers on a map or as rows in
 * a list, filtered by a category and a level picked from drop-down popups. Creating the view sends
 * the category request, and businessSortHandler fills businessSortInfos and types from the reply
 * and then queries category 0 at level 1. queryBusinessList sends a GPS-based business request and
 * picks its reply handler by showType: businessListHandler fills the list and businessMapHandler
 * draws markers. businessListHandler also takes MAP and LIST messages, reachable through
 * getBusinessListHandler, to switch views and query again. Each marker's z-index is also its index
 * into list, which the marker click listener uses to open a store screen.
 */
package com.company.consumers.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.company.consumers.R;
import com.company.consumers.activity.adapter.IntegrityAdapter;
import com.company.consumers.app.HAApplication;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.BusinessList.BusinessListByGPSRequest;
import com.company.consumers.webservice.BusinessList.BusinessListRenponse;
import com.company.consumers.webservice.BusinessSort.BusinessSortRenponse;
import com.company.consumers.webservice.BusinessSort.BusinessSortRequest;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class IntegrityFragment extends BaseFragment{

	/**
	 * Holds MAP or LIST and picks which handler gets the next query reply; initTypeAndLevel
	 * overwrites this default from the host activity.
	 */
	private int showType = MAP;
	private MapView mapView;
	private ListView mListView;
	private LinearLayout typeLin;
	/**
	 * Category names in the same order as businessSortInfos, so a popup row index is also a
	 * category index; it stays null until the category reply is parsed.
	 */
	private String[] types;

	private ArrayList<BusinessSortRenponse.BusinessSortInfo> businessSortInfos = new ArrayList<BusinessSortRenponse.BusinessSortInfo>();
	private LinearLayout levelLin;
	/**
	 * Popup labels; a row index plus one is the level number, so row 0 is level 1 and
	 * queryBusinessList reads the label back as level[position2 - 1].
	 */
	private String[] level = new String[] { "特殊承诺", "一般承诺", "其他" };

	/**
	 * At most one popup is open: it is dismissed and nulled before a new one is built and after
	 * any selection.
	 */
	private PopupWindow pWindow;
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.type:
				// The type popup is offered only once the category reply has filled types.
				if (types != null) {
					popWindow(typeLin, types, typeItemClickListener);
				}
				break;
			case R.id.level:
				popWindow(levelLin, level, levelItemClickListener);
				break;
			}

		}
	};
	private static final String TAG = "IntegrityFragment";
	private int currentType = 0;
	/**
	 * One-based level, starting at 1 to match the first label and the first query made after the
	 * categories load.
	 */
	private int currentLevel = 1;
	AdapterView.OnItemClickListener levelItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Converts the zero-based row to the one-based level, e.g. the second row gives 2 and
			// the header shows level[1].
			currentLevel = (position + 1);
			Log.e("tag", "onItemClick");
			queryBusinessList(currentType, currentLevel);
			if (pWindow != null) {
				pWindow.dismiss();
				pWindow = null;
			}
		}
	};

	/**
	 * position indexes businessSortInfos and position2 is the one-based level. The header texts
	 * change at once, but a request goes out only if categories are loaded and a location is
	 * known.
	 */
	private void queryBusinessList(int position, int position2) {

		if (businessSortInfos.size() == 0) {
			return;
		}
		String strType = businessSortInfos.get(position).getcSet_Code();
		// The level is sent as a decimal string, e.g. 2 becomes "2".
		String strLevel = "" + (position2);

		String typeText = businessSortInfos.get(position).getcSet_Name();
		((TextView) (getActivity().findViewById(R.id.integrity_type)))
				.setText(typeText);
		((TextView) (getActivity().findViewById(R.id.integrity_level)))
				.setText(level[position2 - 1]);

		Log.i(TAG, "strLevel------->" + strLevel);
		if (businessSortInfos != null && businessSortInfos.size() > 0) {
			BDLocation location = HAApplication.getInstance().getLocation();
			// With no known location nothing is requested, so the list or map keeps its earlier
			// content.
			if (location != null) {
				String strCityCode = HAApplication.getInstance()
						.getMyCity().getSa_Code();

				// Both branches send the same parameters, longitude before latitude, as strings;
				// only the handler that renders the reply differs.
				if (showType == LIST) {
					BusinessListByGPSRequest businessListRequest = new BusinessListByGPSRequest(
							businessListHandler, strType, strLevel,
							strCityCode,
							"" + location.getLongitude(),
							"" + location.getLatitude());
					businessListRequest.getSOAPResponse();
				} else {

					BusinessListByGPSRequest businessListRequest = new BusinessListByGPSRequest(
							businessMapHandler, strType, strLevel,
							strCityCode,
							"" + location.getLongitude(),
							"" + location.getLatitude());
					businessListRequest.getSOAPResponse();
				}
			}

		} else {
			Toast.makeText(getActivity(), "请重新从服务器获取分类列表!",
					Toast.LENGTH_LONG).show();
		}
	}

	AdapterView.OnItemClickListener typeItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			currentType = position;
			queryBusinessList(currentType, currentLevel);

			if (pWindow != null) {
				pWindow.dismiss();
				pWindow = null;
			}

		}
	};

	Handler businessListHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A reply with code 300 replaces the list adapter; if parsing throws, the trace is
			// printed and the old rows stay.
			if (msg.what == 300) {
				try {
					BusinessListRenponse businessListRenponse = new BusinessListRenponse(
							(SoapObject) msg.obj);
					businessListRenponse.parseSoapObject();
					mListView.setAdapter(new IntegrityAdapter(getActivity(),
							businessListRenponse.getBusinessListInfos()));
				} catch (Exception e) {

					e.printStackTrace();
				}

			} else if (msg.what == MAP) { // switch to map
				showType = MAP;
				queryBusinessList(currentType, currentLevel);
				mListView.setVisibility(View.GONE);
				mapView.setVisibility(View.VISIBLE);
			} else if (msg.what == LIST) { // switch to list

				showType = LIST;
				queryBusinessList(currentType, currentLevel);
				mListView.setVisibility(View.VISIBLE);
				mapView.setVisibility(View.GONE);
			} else {
				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_LONG).show();
			}

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.integrity, null);
		// Also starts the category request, whose handler issues the first business query.
		initTypeAndLevel(view);

		// Background for the name labels drawn in createPop; its height sets the label height and
		// the text size.
		windows = BitmapFactory.decodeResource(getResources(),
				R.drawable.information);
		return view;
	}

	private Bitmap windows;

	private void initTypeAndLevel(View view) {
		getTypeContent();
		mListView = (ListView) view.findViewById(R.id.content_listview);
		mapView = (MapView) view.findViewById(R.id.map);
		BDLocation location = HAApplication.getInstance().getLocation();
		if (location != null) {
			// The map is centred on the current location at zoom 16 only if a location is already
			// known.
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
					   location.getLatitude(), location.getLongitude()),16);
			mapView.getMap().setMapStatus(u);
		}
		// The first display mode comes from the host, which must be a MainActivity for this cast
		// to work.
		MainActivity activity = (MainActivity) getActivity();
		boolean isMap = activity.isMap();
		showType = isMap ? MAP : LIST;
		mListView.setVisibility(isMap ? View.INVISIBLE : View.VISIBLE);
		mapView.setVisibility(isMap ? View.VISIBLE : View.INVISIBLE);
		typeLin = (LinearLayout) view.findViewById(R.id.type);
		levelLin = (LinearLayout) view.findViewById(R.id.level);
		levelLin.setOnClickListener(clickListener);
		typeLin.setOnClickListener(clickListener);

	}

	/**
	 * Builds a list of arr, shows it as a drop-down under the target view with the target's width,
	 * and sends row taps to listener.
	 */
	private void popWindow(LinearLayout tragetView, String[] arr,
			AdapterView.OnItemClickListener listener) {
		final ListView lv = new ListView(getActivity());

		lv.setAdapter(getAdapter(arr));
		lv.setBackgroundColor(0xffefefef);
		lv.setHorizontalScrollBarEnabled(false);
		lv.setVerticalScrollBarEnabled(true);
		lv.setOnItemClickListener(listener);
		if (pWindow != null) {
			pWindow.dismiss();
			pWindow = null;
		}
		int maxHeight = 0;
		float density = getActivity().getResources().getDisplayMetrics().density;
		// More than three rows fill the space from the target's height to the fragment view's
		// height; otherwise each row gets 46 dp, e.g. 3 rows at density 2.0 give 3*46*2+0.5 =
		// 276.5, cast to 276 px.
		if (lv.getCount() > 3) {
			maxHeight = getView().getHeight() - tragetView.getHeight() ;
		} else {
			float h = lv.getCount() * 46 * density + 0.5f;
			maxHeight = (int) h;
		}
		pWindow = new PopupWindow(lv, tragetView.getWidth(), maxHeight);
		pWindow.setFocusable(true);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		pWindow.setBackgroundDrawable(new BitmapDrawable());
		pWindow.setOutsideTouchable(true);
		pWindow.update();
		pWindow.showAsDropDown(tragetView);
	}

	private ArrayAdapter<String> getAdapter(String[] arr) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_drop_item, arr);

		adapter.setDropDownViewResource(R.layout.spinner_drop_item);
		return adapter;
	}

	private void getTypeContent() {
		BusinessSortRequest businessSortRequest = new BusinessSortRequest(
				businessSortHandler);
		businessSortRequest.getSOAPResponse();
		// The progress dialog is closed by businessSortHandler, whatever the reply.
		mProgressDialog = Utils.showOnlyProgressDialog(getActivity());
	}

	Handler businessSortHandler = new Handler() {
		public void handleMessage(Message msg) {
			// businessSortInfos is replaced and types rebuilt in the same order, so row i of the
			// type popup names category i.
			if (msg.what == 300) {

				try {
					BusinessSortRenponse businessSortRenponse = new BusinessSortRenponse(
							(SoapObject) msg.obj);
					businessSortRenponse.parseSoapObject();
					businessSortInfos = businessSortRenponse
							.getBusinessSortInfos();

					types = new String[businessSortInfos.size()];
					for (int i = 0; i < types.length; i++) {
						types[i] = businessSortInfos.get(i).getcSet_Name();
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

			} else {

				Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_LONG).show();
			}

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// The first load uses category 0 and level 1, the same as the defaults of currentType
			// and currentLevel.
			if (businessSortInfos.size() > 0) {
				queryBusinessList(0, 1);
			}

		};
	};

	/**
	 * These values serve both as showType states and as message codes that businessListHandler
	 * accepts.
	 */
	public static final int MAP = 1;
	public static final int LIST = 0;

	@Override
	public void onResume() {
		super.onResume();
		// The MapView needs the fragment's resume, pause and destroy calls forwarded to it.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Lets other code send MAP or LIST messages that switch the view and run the query again.
	 */
	public Handler getBusinessListHandler() {
		return businessListHandler;
	}

	Handler businessMapHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Clears the map, adds the user's position marker at z-index -1, animates to it, then
			// adds two markers per business through createPop.
			if (msg.what == 300) {

				try {
					BDLocation location = HAApplication.getInstance()
							.getLocation();

					BusinessListRenponse businessListRenponse = new BusinessListRenponse(
							(SoapObject) msg.obj);
					businessListRenponse.parseSoapObject();
					// Clearing first stops markers from an earlier query from building up.
					mapView.getMap().clear();
					BitmapDescriptor bitmap = BitmapDescriptorFactory
							.fromResource(R.drawable.ic_point);
					OverlayOptions option = new MarkerOptions().position(
							new LatLng(location.getLatitude(), location
									.getLongitude())).icon(bitmap);
					// 初始化位置

					// z-index -1: the own position opens no business
					mapView.getMap().addOverlay(option).setZIndex(-1);
					MapStatusUpdate u = MapStatusUpdateFactory
							.newLatLng(new LatLng(location.getLatitude(),
									location.getLongitude()));
					mapView.getMap().animateMapStatus(u);

					// Replaced before markers are drawn, because the click listener reads
					// businesses from list by z-index.
					list = businessListRenponse.getBusinessListInfos();
					for (int i = 0; i < list.size(); i++) {
						BusinessListRenponse.BusinessListInfo info = list
								.get(i);
						// Coordinates arrive as strings; one that fails to parse throws, the catch
						// below ends the loop, and businesses after it get no markers.
						double latitude = Double.parseDouble(info
								.getDepa_Latitude());
						double longitude = Double.parseDouble(info
								.getDepa_Longitude());
						createPop(info.getDepa_Name(), new LatLng(latitude,
								longitude), i);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

			} else {
				try {
					// Any exception raised while showing the toast is swallowed.
					Toast.makeText(getActivity(), "网络异常",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {

				}

			}

		};
	};
	private ArrayList<BusinessListRenponse.BusinessListInfo> list = new ArrayList<BusinessListRenponse.BusinessListInfo>();
	private Marker[] marks;

	/**
	 * Adds an icon marker and a text label marker at the same point, both with z-index index, so a
	 * tap on either opens the same business.
	 */
	private void createPop(String str, LatLng ll, int index) {
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.map_icony);
		OverlayOptions option = new MarkerOptions().position(ll).icon(bd);

		mapView.getMap().addOverlay(option).setZIndex(index);

		// The width grows with the name length: with a 90 px tall background and a 5-character
		// name, (5+1)*90/3 = 180 px.
		int width = (str.length() + 1) * windows.getHeight() / 3;
		Bitmap bitmap = Bitmap.createBitmap(width,
				windows.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap); // 建立画布
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Matrix matrix = new Matrix(); // 矩阵
		// Stretches the background to the label width and keeps its height.
		matrix.postScale(width / (float) windows.getWidth() , 1);
		canvas.drawBitmap(windows, matrix, null); // 画窗口
		paint.setColor(Color.WHITE);
		// The text size is a third of the label height and the text is centred horizontally, with
		// its baseline a third of the way down; a 90 px background gives size 30 and baseline y =
		// 30.
		paint.setTextSize(windows.getHeight() / 3);

		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(str, width / 2, windows.getHeight() / 3, paint);

		BitmapDescriptor bitmapdescriptor = BitmapDescriptorFactory
				.fromBitmap(bitmap);
		MarkerOptions markeroptions = new MarkerOptions();
		markeroptions.position(ll);
		markeroptions.icon(bitmapdescriptor);
		markeroptions.title(str);
		// the z-index carries the list position for the click handler
		Overlay overlay = mapView.getMap().addOverlay(markeroptions);
		overlay.setZIndex(index);

		mapView.getMap().setOnMarkerClickListener(
				new BaiduMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker arg0) {
						// The z-index is read back as a list index; a negative one marks the
						// user's own position and opens nothing.
						int index = arg0.getZIndex();
						if (index < 0) {
							return false;
						}
						Intent intent = new Intent(getActivity(),
								StoreActivity.class);
						intent.putExtra("code", list.get(index).getDepa_Code());
						getActivity().startActivity(intent);
						return false;
					}
				});
	}
}
