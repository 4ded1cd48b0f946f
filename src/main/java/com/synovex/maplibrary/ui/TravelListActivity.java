/*
 * Lists one month of trips by merging pages fetched from the server with unsaved trips kept in the
 * local ACache, and lets the user upload or delete them. refresh() resets paging and calls
 * getData(), which posts "guiji.trajectory.get.list" for the month held in nian and yue. On page
 * one the server rows replace adapterlist, and readlocal() adds cached drafts at the top, marked
 * with tjID -1. Uploading a draft looks up its first and then its last coordinate through
 * searchUtils callbacks, posts the trip, posts an imprint for each coordinate with attachments,
 * and then removes the draft's cache keys. An empty userid means the current user's own list,
 * which shows the add, drafts and delete controls.
 */
package com.synovex.maplibrary.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bj.baselibrary.base.BaseActivity;
import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.http.HttpCallback;
import com.bj.baselibrary.utils.ACache;
import com.bj.baselibrary.utils.GsonUtil;
import com.bj.baselibrary.utils.NetUtil;
import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.maplibrary.R;
import com.synovex.maplibrary.data.AddBean;
import com.synovex.maplibrary.data.AddResBean;
import com.synovex.maplibrary.data.AddYjBean;
import com.synovex.maplibrary.data.DateListbean;
import com.synovex.maplibrary.data.NumResBean;
import com.synovex.maplibrary.data.SearchBean;
import com.synovex.maplibrary.data.TravelListBean;
import com.synovex.maplibrary.dialog.ChoiceDateDialog;
import com.synovex.maplibrary.dialog.NetDialog;
import com.synovex.maplibrary.utils.LocusUtils;
import com.synovex.maplibrary.utils.SearchUtils;
import com.synovex.maplibrary.view.SwipeMenu;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Screen state is split between two user ids: userId is part of every local cache key, while
 * userid is the list being viewed and is sent to the server.
 */
public class TravelListActivity extends BaseActivity {
	RTextView tvR;
	RTextView tvClose;
	RecyclerView mRecyclerView;
	LinearLayout llNull;
	RelativeLayout rlNotNet;
	/**
	 * Raw adapter built over datas; its rows are then set through replaceAll(adapterlist) and
	 * addAll, so adapterlist is the list the code keeps in step.
	 */
	private CommonRecyclerAdapter adapter;
	private ImageView imageDrafts;
	SmartRefreshLayout mSmartRefreshLayout;
	private ACache mACache;
	TextView tvTimeType;
	TextView tvD;
	RTextView gjHB;
	/**
	 * One shared lookup helper: the upload chain reassigns its clickMaker listener before each of
	 * its two searches.
	 */
	SearchUtils searchUtils=new SearchUtils();
	/**
	 * Coordinates of the most recently started upload, kept in a field so the nested network
	 * callbacks can read them.
	 */
	List<AddBean.CoordinatesBean> coordinates1;
	/**
	 * Index of cached trips parsed in readlocal(); both cleanTravelToLocal methods walk it, so it
	 * must have been parsed before they run.
	 */
	private List<DateListbean> dateList;
	private String userId;

	@Override
	protected int initLayoutid() {
		return R.layout.activity_travel_list;
	}

	@Override
	protected void initUI() {
		// The value stored under the key from getUserId_2() becomes part of every per-trip cache
		// key, so drafts stay separate per user.
		userId=BaseApplication.getACache().getAsString(BaseApplication.getUserId_2());
		rlNotNet=findViewById(R.id.rlNotNet);
		tvR=findViewById(R.id.tvR);
		gjHB=findViewById(R.id.gjHB);
		tvClose=findViewById(R.id.tvClose);
		llNull=findViewById(R.id.llNull);
		imageDrafts=findViewById(R.id.imageDrafts);
		tvTimeType=findViewById(R.id.tvTimeType);
		tvD=findViewById(R.id.tvD);
		mRecyclerView=findViewById(R.id.mRecyclerView);
		mSmartRefreshLayout=findViewById(R.id.mSmartRefreshLayout);
		mACache=ACache.get(this);
		LinearLayoutManager cLinearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(cLinearLayoutManager);
		mSmartRefreshLayout.setEnableRefresh(true);
		mSmartRefreshLayout.setEnableLoadMore(true);
		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				refresh();
			}
		});
		mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				More();
			}
		});
		findViewById(R.id.imgTopBarBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.imageSS).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpS();
			}
		});
		gjHB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToNeed();
			}
		});
		findViewById(R.id.llTime).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimeDialog();
			}
		});
		findViewById(R.id.imageDrafts).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumDrafts();
			}
		});
		// Calendar.MONTH counts from 0, hence the +1: April gives 3, so yue becomes 4 and the
		// label reads nian + "年4月".
		Calendar c = Calendar.getInstance(Locale.getDefault());
		nian = c.get(Calendar.YEAR);
		yue = c.get(Calendar.MONTH) + 1;
		tvTimeType.setText(nian + "年" + yue + "月");
		// userid stays "" when no "userid" extra is passed, which the visibility checks treat as
		// the own-list case.
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			userid = this.getIntent().getExtras().getString("userid");
		}
		refresh();
		initAdapter();
		// Hidden until a response decides whether the list is empty.
		llNull.setVisibility(View.GONE);
		// Empty listeners make the overlays clickable, so taps on them are consumed and do not
		// reach the list below.
		llNull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		rlNotNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Retry only reloads when the network is up; otherwise the offline overlay stays and a
		// toast asks the user to check the network.
		tvR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetUtil.isNetWorkAvailable(TravelListActivity.this)) {
					refresh();
					rlNotNet.setVisibility(View.GONE);
				} else {
					rlNotNet.setVisibility(View.VISIBLE);
					ToastUtils.showToast(TravelListActivity.this, "请检查网络");
				}
			}
		});
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void jumDrafts() {
		jumpTo(TravelDraftsActivity.class);
	}

	/**
	 * Rows shown in the list: server rows are appended, local drafts are inserted at index 0, and
	 * More() counts only rows whose tjID is not -1.
	 */
	private List<TravelListBean.TrajectorySummaryBean> adapterlist = new ArrayList<>();

	/**
	 * Rebuilds the list after a page-one or empty response by adding saved drafts to the server
	 * rows already in adapterlist and pushing the result to the adapter.
	 */
	private void readlocal() {
		if (userid.equals("")) {
			gjHB.setVisibility(View.VISIBLE);
			imageDrafts.setVisibility(View.VISIBLE);
		} else {
			gjHB.setVisibility(View.GONE);
			imageDrafts.setVisibility(View.GONE);
		}
		//加载本地行程
		if (TextUtils.isEmpty(mACache.getAsString("localCoordinatesList" + userId))) {
			if (adapterlist.size() == 0) {
				llNull.setVisibility(View.VISIBLE);
			} else {
				adapter.replaceAll(adapterlist);
				llNull.setVisibility(View.GONE);
			}
		} else {
			// The index stored under "localCoordinatesList"+userId lists the saved trips. Each
			// trip's data lives under per-trip keys of the form prefix+userId+creatTime.
			dateList = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId), DateListbean.class);
			Log.e("fb_detelist", dateList.size() + "");
			if (dateList.size() > 0) {
				for (int i = 0; i < dateList.size(); i++) {
					// Only index entries flagged issave become list rows; the others are left
					// alone here.
					if (dateList.get(i).isIssave()) {
						readTravelToLocalAddSave(dateList.get(i).getCreatTime());
					}
				}
				adapter.replaceAll(adapterlist);
			} else {
				if (adapterlist.size() == 0) {
					llNull.setVisibility(View.VISIBLE);
				} else {
					adapter.replaceAll(adapterlist);
				}
			}
		}
	}
	/**
	 * Turns the cached keys of one trip into a list row. When the coordinate list for that
	 * creatTime is missing, the trip's keys and index entry are deleted instead.
	 */
	private void readTravelToLocalAddSave(Long creatTime) {
		Long time = null;
		double distance = 0;
		String starttime, endtime;
		starttime = mACache.getAsString("localStartTime" + userId + creatTime);
		endtime = mACache.getAsString("localEndTime" + userId + creatTime);
		if (TextUtils.isEmpty(mACache.getAsString("localTime" + userId + creatTime))) {
			// A missing duration falls back to 3, so the row still shows a time and the speed
			// check below has a positive divisor.
			time = 3L;
		} else {
			time = Long.parseLong(mACache.getAsString("localTime" + userId + creatTime));
		}
		if (mACache.getAsString("localDistance" + userId + creatTime) != null) {
			distance = Double.parseDouble(mACache.getAsString("localDistance" + userId + creatTime));
		} else {
			distance = 0.0;
		}
		List<LatLng> points = new ArrayList<>();
		if (mACache.getAsString("localPointsList" + userId + creatTime) != null) {
			points = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + creatTime), LatLng.class);
		}
		List<AddBean.CoordinatesBean> coordinates = null;
		if (mACache.getAsString("localCoordinatesList" + userId + creatTime) != null) {
			coordinates = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creatTime), AddBean.CoordinatesBean.class);
			Map<String, String> map = new HashMap<>();
			map.put("start_time", starttime + "");
			map.put("end_time", endtime + "");
			
				// Start and end points use the first and last recorded LatLng, formatted as
				// "lat,lng".
				if (points.size() > 0) {
					String start_point = points.get(0).latitude + "," + points.get(0).longitude;
					map.put("start_point", start_point);
					String end_point = points.get(points.size() - 1).latitude + "," + points.get(points.size() - 1).longitude;
					map.put("end_point", end_point);
				}
				// A blank or missing address on the first or last coordinate is shown as "未知位置".
				if (coordinates.size() > 0 && coordinates.get(0).getAddress() != null && coordinates.get(0).getAddress().length() > 0) {
					map.put("start_point_remark", coordinates.get(0).getAddress());
				} else {
					map.put("start_point_remark", "未知位置");
				}
				if (coordinates.size() > 0 && coordinates.get(coordinates.size() - 1).getAddress() != null && coordinates.get(coordinates.size() - 1).getAddress().length() > 0) {
					map.put("end_point_remark", coordinates.get(coordinates.size() - 1).getAddress());
				} else {
					map.put("end_point_remark", "未知位置");
				}
				map.put("distance", distance + "");
				map.put("use_time", time + "");
				// Speed is only computed when both values are positive: distance 1500 over time
				// 300 gives "5.0"; otherwise "0".
				if (time > 0 && distance > 0) {
					map.put("speed", distance / time + "");
				} else {
					map.put("speed", "0");
				}
				map.put("trajectory_name", "");
				map.put("trajectory_describe", "");
				map.put("trajectory_type", "1");
				AddBean addBean1 = new AddBean();
				addBean1.setTitle("");
				addBean1.setCoordinates(coordinates);
			
			
			TravelListBean.TrajectorySummaryBean item = new TravelListBean.TrajectorySummaryBean();
			// tjID -1 marks a local draft: the adapter then shows the upload button, opens it
			// through jumpLocal and deletes it from the cache.
			item.setTjID(-1);
			item.setTrajectorytype(1);
			if (!TextUtils.isEmpty(starttime)) {
				// Only set when a start time was cached; Long.decode parses the stored text as a
				// number.
				item.setStarttime(Long.decode(starttime));
			}
			// The creatTime is kept on the row so the upload and delete handlers can find the
			// draft's cache keys again.
			item.setLocalkeyListtime(creatTime);
			item.setStartpointremark(map.get("start_point_remark"));
			item.setEndpointremark(map.get("end_point_remark"));
			item.setDistance(Double.parseDouble(distance + ""));
			item.setUsetime(String.valueOf(time));
			// Inserting at 0 puts drafts above the server rows and reverses their index order:
			// drafts A then B give B, A, then the server rows.
			adapterlist.add(0, item);
		} else {
			cleanTravelToLocal(creatTime);
		}
	}

	protected void jumpS() {
		jumpTo(TravelSearchActivity.class);
	}

	/**
	 * These navigation hooks are empty here; being protected, they can be overridden by a
	 * subclass.
	 */
	protected void jumpToNeed() {

	}

	protected void jumpMsg(String tjID) {

	}

	protected void jumpGhMsg(String tjID) {

	}

	protected void jumpLocal(String localKeyTime) {

	}

	/**
	 * Opens the picker on the first day of the selected month; Calendar months start at 0, so yue
	 * - 1 is passed.
	 */
	private void showTimeDialog() {
		Calendar cc = Calendar.getInstance(Locale.getDefault());
		cc.set(nian, yue - 1, 1);
		new ChoiceDateDialog(TravelListActivity.this, cc, null, null, new ChoiceDateDialog.Callbackbirthday() {
			@Override
			public void done(Calendar calendar) {
				// Year and month come back by formatting the picked time as "yyyy" and "MM" and
				// parsing the text; "MM" is 1-based, so "07" gives 7, matching yue.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.CHINA);
				String bir = formatter.format(new Date(calendar.getTimeInMillis()));
				nian = Integer.parseInt(bir);
				SimpleDateFormat formatter1 = new SimpleDateFormat("MM", Locale.CHINA);
				String bir1 = formatter1.format(new Date(calendar.getTimeInMillis()));
				yue = Integer.parseInt(bir1);
				tvTimeType.setText(nian + "年" + yue + "月");
				// A new month restarts paging from page one.
				refresh();
			}

			@Override
			public void isNull() {

			}

			@Override
			public void dismiss() {

			}
		}, "").show();
	}

	@SuppressWarnings("unchecked")
	private void initAdapter() {
		adapter = new CommonRecyclerAdapter<TravelListBean.TrajectorySummaryBean>(TravelListActivity.this, R.layout.item_travel_list, datas) {
			@SuppressLint("SetTextI18n")
			@Override
			public void onUpdate(BaseAdapterHelper helper, final TravelListBean.TrajectorySummaryBean item, int position) {
				SwipeMenu mSwipeMenu = helper.getView(R.id.mSwipeMenu);
				RelativeLayout gjAdd = helper.getView(R.id.gjAdd);
				ImageView imageLogo = helper.getView(R.id.imageLogo);
				TextView tvTime1 = helper.getView(R.id.tvTime1);
				TextView tvTime2 = helper.getView(R.id.tvTime2);
				TextView tvAddress1 = helper.getView(R.id.tvAddress1);
				TextView tvAddress2 = helper.getView(R.id.tvAddress2);
				TextView tvkm = helper.getView(R.id.tvkm);
				TextView tvTime3 = helper.getView(R.id.tvTime3);
				TextView tvDel = helper.getView(R.id.tvDel);
				// Delete is only offered on the own list, that is when no userid was passed.
				if (userid.equals("")) {
					tvDel.setVisibility(View.VISIBLE);
				} else {
					tvDel.setVisibility(View.GONE);
				}
				// Type 1 shows a start-end time range when an end time exists; types 2 and 4 show
				// only the start time, each with its own icon.
				if (item.getTrajectorytype() == 1) {
					imageLogo.setImageResource(R.drawable.ic_list_gj);
					if (item.getEndtime() > 0) {
						tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm") + " - " + LocusUtils.getDateToString(item.getEndtime(), "HH:mm"));
					} else {
						tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
					}
				}
				if (item.getTrajectorytype() == 2) {
					imageLogo.setImageResource(R.drawable.ic_list_gh);
					tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
				}
				if (item.getTrajectorytype() == 4) {
					imageLogo.setImageResource(R.drawable.ic_list_hb);
					tvTime2.setText(LocusUtils.getDateToString(item.getStarttime(), "HH:mm"));
				}
				if (item.getTjID() == -1) {
					gjAdd.setVisibility(View.VISIBLE);
				} else {
					gjAdd.setVisibility(View.GONE);
				}
				tvTime1.setText(LocusUtils.getDateToString(item.getStarttime(), "MM月dd日"));
				tvAddress1.setText(item.getStartpointremark());
				tvAddress2.setText(item.getEndpointremark());
				// Distance is divided by 1000 before formatting: 2500 becomes 2.5 and is shown
				// with a "km" suffix.
				tvkm.setText(LocusUtils.getMOneyKeepOne(item.getDistance() / 1000.0 + "") + "km");
				// usetime is stored as text and must parse as a long here.
				tvTime3.setText(LocusUtils.getTime(Long.parseLong(item.getUsetime())));
				gjAdd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The progress dialog is stored in mNetDialog so the upload callbacks can
						// dismiss it.
						mNetDialog = new NetDialog(TravelListActivity.this, "轨迹保存中...");
						mNetDialog.show();
						Long localKeyTime=item.getLocalkeyListtime();
						// This resolves to the adapter's own readTravelToLocalAddSave, which
						// uploads the draft, not to the activity method that builds list rows.
						readTravelToLocalAddSave(localKeyTime);
					}
				});
				mSwipeMenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Drafts open by their cache key time; server rows open by tjID, with
						// types 1 and 4 going to jumpMsg and type 2 to jumpGhMsg.
						if (item.getTjID() == -1) {
							jumpLocal(item.getLocalkeyListtime()+"");
						} else {
							if (item.getTrajectorytype() == 1) {
								jumpMsg(item.getTjID() + "");
							}
							if (item.getTrajectorytype() == 2) {
								jumpGhMsg(item.getTjID() + "");
							}
							if (item.getTrajectorytype() == 4) {
								jumpMsg(item.getTjID() + "");
							}
						}
					}
				});
				tvDel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (item.getTjID() == -1) {
							long localKeyTime=item.getLocalkeyListtime();
							// Calls the adapter's cleanTravelToLocal, which also posts
							// "recycleRefresh" so the list reloads.
							cleanTravelToLocal(localKeyTime);
						} else {
							del(item.getTjID());
						}
					}
				});
			}

			// Reads the same cache keys as the activity method, then chains two reverse lookups:
			// the first coordinate, then, inside that listener, the last one. Only after both
			// answer is the trip posted.
			private void readTravelToLocalAddSave(final Long creatTime) {
				Long time;
				String starttime,endtime;
				List<LatLng> points1;
				starttime = mACache.getAsString("localStartTime" + userId + creatTime);
				endtime = mACache.getAsString("localEndTime" + userId + creatTime);
				// As in the outer method, a missing duration defaults to 3 and a missing distance
				// defaults to 0.
				time = TextUtils.isEmpty(mACache.getAsString("localTime" + userId + creatTime)) ? 3L : Long.parseLong(mACache.getAsString("localTime" + userId + creatTime));
				final double Distance1 = TextUtils.isEmpty(mACache.getAsString("localDistance" + userId + creatTime)) ? 0.0 : Double.parseDouble(mACache.getAsString("localDistance" + userId + creatTime));
				points1 = GsonUtil.jsonToList(mACache.getAsString("localPointsList" + userId + creatTime), LatLng.class);
				coordinates1 = GsonUtil.jsonToList(mACache.getAsString("localCoordinatesList" + userId + creatTime), AddBean.CoordinatesBean.class);
				final Map<String, String> map = new HashMap<>();

				// Nothing is looked up or posted unless the draft has at least one cached
				// coordinate.
				if (coordinates1.size() > 0) {
					LatLng point0 = new LatLng(coordinates1.get(0).getLatitude(), coordinates1.get(0).getLongitude());
					searchUtils.search(point0);
					searchUtils.clickMaker=new SearchUtils.onClickMaker() {
						@Override
						public void onClickMaker(SearchBean bean) {
							map.put("start_country",bean.getCountry());
							map.put("start_province",bean.getProvince());
							map.put("start_city",bean.getCity());
							map.put("start_area",bean.getArea());
							map.put("start_address", bean.getInterestname());
							// With a single coordinate, the first and last lookups use the same
							// point.
							LatLng point1 = new LatLng(coordinates1.get(coordinates1.size() - 1).getLatitude(), coordinates1.get(coordinates1.size() - 1).getLongitude());
							searchUtils.search(point1);
							searchUtils.clickMaker=new SearchUtils.onClickMaker() {
								@Override
								public void onClickMaker(SearchBean bean) {
									map.put("end_country",bean.getCountry());
									map.put("end_province",bean.getProvince());
									map.put("end_city",bean.getCity());
									map.put("end_area",bean.getArea());
									map.put("end_address",bean.getInterestname());
									//轨迹保存
									//开始获得轨迹保存信息
									map.put("start_time", starttime + "");
									map.put("end_time", endtime + "");
									if (points1.size() > 0) {
										String start_point = points1.get(0).latitude + "," + points1.get(0).longitude;
										map.put("start_point", start_point);
										String end_point = points1.get(points1.size() - 1).latitude + "," + points1.get(points1.size() - 1).longitude;
										map.put("end_point", end_point);
									}
									if (coordinates1.get(0).getAddress() != null && coordinates1.get(0).getAddress().length() > 0) {
										map.put("start_point_remark", coordinates1.get(0).getAddress());
									} else {
										map.put("start_point_remark", "未知位置");
									}
									if (coordinates1.get(coordinates1.size() - 1).getAddress() != null && coordinates1.get(coordinates1.size() - 1).getAddress().length() > 0) {
										map.put("end_point_remark", coordinates1.get(coordinates1.size() - 1).getAddress());
									} else {
										map.put("end_point_remark", "未知位置");
									}
									map.put("distance", Distance1 + "");
									map.put("use_time", time + "");
									if (time > 0 && Distance1 > 0) {
										map.put("speed", Distance1 / time + "");
									} else {
										map.put("speed", "0");
									}
									map.put("trajectory_name", "");
									map.put("trajectory_describe", "");
									map.put("trajectory_type", "1");
									AddBean addBean1 = new AddBean();
									addBean1.setTitle("");
									addBean1.setCoordinates(coordinates1);
									// The coordinates travel as an AddBean serialized to JSON with
									// an empty title.
									map.put("json_coordinate_list", new Gson().toJson(addBean1));


									// The server answers with the new trajectory id in
									// number_result; a value above 0 counts as a saved trip.
									post("guiji.trajectory.add", map, new HttpCallback<AddResBean>() {
										@Override
										public void success(AddResBean addResBean) {
											if (addResBean == null) {
											} else if (addResBean.getNumber_result_response() == null) {
											} else if (addResBean.getNumber_result_response().getNumber_result() > 0) {
												if (coordinates1.size() > 0) {
													for (int i = 0; i < coordinates1.size(); i++) {
														// Each coordinate with attachments is posted as its
														// own one-element JSON array, tagged with the new
														// trajectory id.
														if (coordinates1.get(i).getAttachfiles() != null) {
															//印迹保存
															Map<String, String> map = new HashMap<>();
															AddYjBean addYjBean1 = new AddYjBean();
															addYjBean1.setTjid(addResBean.getNumber_result_response().getNumber_result() + "");
															addYjBean1.setLatitude(coordinates1.get(i).getLatitude() + "");
															addYjBean1.setLongitude(coordinates1.get(i).getLongitude() + "");
															addYjBean1.setProvince(coordinates1.get(i).getStartprovince());
															addYjBean1.setCity(coordinates1.get(i).getStartcity());
															addYjBean1.setArea(coordinates1.get(i).getStartare());
															addYjBean1.setCountry(coordinates1.get(i).getStartcountry());
															addYjBean1.setInterestname(coordinates1.get(i).getAddress());
															addYjBean1.setAddress(coordinates1.get(i).getInterestname());
															addYjBean1.setRemark("sajndakjda");
															addYjBean1.setIntroduction(coordinates1.get(i).getName());
															addYjBean1.setDescription(coordinates1.get(i).getDescribe());
															addYjBean1.setAttachList(coordinates1.get(i).getAttachfiles());
															map.put("json_coordinate_list", "[" + GsonUtil.GsonString(addYjBean1) + "]");
															post("track.imprint.add", map, new HttpCallback() {
																@Override
																public void success(Object httpRessult) {
																	mNetDialog.dismiss();
																	ToastUtils.showToast(TravelListActivity.this, "保存成功");
																}

																@Override
																public void error(String message) {
																	mNetDialog.dismiss();
																	ToastUtils.showToast(TravelListActivity.this, "印迹保存失败");
																}
															});

														}
													}
												}
												// The dialog is dismissed and jumpAdd runs without
												// waiting for the imprint posts, whose callbacks
												// dismiss it again and show their own toast.
												mNetDialog.dismiss();
												Bundle bundle1 = new Bundle();
												bundle1.putString("id", addResBean.getNumber_result_response().getNumber_result() + "");
												jumpAdd(bundle1);
												// The draft's cache keys are removed 300 ms after
												// jumpAdd, through the adapter's cleanTravelToLocal,
												// which also triggers a refresh.
												new Handler().postDelayed(new Runnable() {
													@Override
													public void run() {
														cleanTravelToLocal(creatTime);
													}
												},300);
											} else {
												// A zero or negative id leaves the draft in the
												// cache and reports failure.
												saveFailed();
											}
										}
										@Override
										public void error(String message) {
											saveFailed();
										}
									});
								}
							};
							
						}
					};
					
					
				}
			}

			// Deletes the six per-trip keys, then drops the matching index entry and rewrites the
			// index. The boxed creatTime is unboxed for ==, so values are compared, not
			// references. Posting "recycleRefresh" makes recycleRefresh() reload the list.
			protected void cleanTravelToLocal(long creatTime) {
				mACache.remove("localStartTime" + userId + creatTime);
				mACache.remove("localEndTime" + userId + creatTime);
				mACache.remove("localTime" + userId + creatTime);
				mACache.remove("localDistance" + userId + creatTime);
				mACache.remove("localPointsList" + userId + creatTime);
				mACache.remove("localCoordinatesList" + userId + creatTime);
				for (int i = 0; i < dateList.size(); i++) {
					if (dateList.get(i).getCreatTime()==creatTime) {
						dateList.remove(i);
						mACache.put("localCoordinatesList" + userId, new Gson().toJson(dateList));
						EventBus.getDefault().post("", "recycleRefresh");
						break;
					}
				}
			}
		};
		mRecyclerView.setAdapter(adapter);
	}
	// 上传失败：关掉“轨迹保存中”，草稿留着
	private void saveFailed() {
		// Both the non-positive id case and a request error end here.
		mNetDialog.dismiss();
		ToastUtils.showToast(this, "轨迹保存失败");
	}

	//添加
	public void jumpAdd(Bundle bundle1) {

	}

	/**
	 * Receives the event posted when a draft is deleted or uploaded from the list, and reloads
	 * from page one.
	 */
	@Subscriber(tag = "recycleRefresh")
	public void recycleRefresh(String msg) {
		refresh();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, for example after the drafts or search screens.
		refresh();
	}

	/**
	 * Same cleanup as the adapter's version but posts no event; readlocal() calls it while a
	 * refresh is already rebuilding the list.
	 */
	protected void cleanTravelToLocal(long creatTime) {
		mACache.remove("localStartTime" + userId + creatTime);
		mACache.remove("localEndTime" + userId + creatTime);
		mACache.remove("localTime" + userId + creatTime);
		mACache.remove("localDistance" + userId + creatTime);
		mACache.remove("localPointsList" + userId + creatTime);
		mACache.remove("localCoordinatesList" + userId + creatTime);
		for (int i = 0; i < dateList.size(); i++) {
			if (dateList.get(i).getCreatTime()==creatTime) {
				dateList.remove(i);
				mACache.put("localCoordinatesList" + userId, new Gson().toJson(dateList));
				break;
			}
		}
	}

	/**
	 * Deletes a server trip by id, sent as "tj_i_d"; a positive result removes its row from the
	 * adapter, and nothing happens on error.
	 */
	private void del(final int tjID) {
		Map<String, String> map = new HashMap<>();
		map.put("tj_i_d", tjID + "");
		post("guiji.trajectory.delete", map, new HttpCallback<NumResBean>() {
			@Override
			public void success(NumResBean numResBean) {
				if (numResBean == null) {
				} else if (numResBean.getNumber_result_response() == null) {
				} else if (numResBean.getNumber_result_response().getNumber_result() > 0) {
					// getSize returns -1 when the row is no longer in the adapter, so only a found
					// row is removed.
					if (getSize(tjID) >= 0) {
						adapter.remove(getSize(tjID));
					}
				}
			}

			@Override
			public void error(String message) {

			}
		});
	}

	/**
	 * Linear scan for the first row whose tjID matches; -1 when none does.
	 */
	private int getSize(int tjID) {
		List<TravelListBean.TrajectorySummaryBean> data = adapter.getData();
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getTjID() == tjID) {
				return i;
			}
		}
		return -1;
	}

	protected String userid = "";

	@Override
	protected void initData() {
		// Shows the offline overlay up front when no network is available.
		if (NetUtil.isNetWorkAvailable(TravelListActivity.this)) {
			rlNotNet.setVisibility(View.GONE);
		} else {
			rlNotNet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same reload as recycleRefresh, for the "deleteTravel" event tag.
	 */
	@Subscriber(tag = "deleteTravel")
	public void DeleteTravel(String msg) {
		refresh();
	}

	private void refresh() {
		// Clearing the no-more-data flag lets load-more work again after an earlier last page.
		mSmartRefreshLayout.setNoMoreData(false);
		num = 1;
		getData();
	}

	private void More() {
		// 只数服务端的行：本地草稿不算在 total 里
		int loaded = 0;
		for (TravelListBean.TrajectorySummaryBean row : adapterlist) {
			if (row.getTjID() != -1) loaded++;
		}
		if (loaded >= total) {
			// Example: total 25 with 20 server rows and 2 drafts shown gives loaded 20, so num
			// moves on to the next page; at 30 loaded, loading stops.
			mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
		} else {
			num++;
			getData();
		}
	}

	/**
	 * total stays -1 until a non-empty response, and since loaded is never negative, More() then
	 * always reports no more data.
	 */
	private int num = 1;
	private int total = -1;

	/**
	 * Initial backing list passed to the adapter constructor.
	 */
	private List<TravelListBean.TrajectorySummaryBean> datas = new ArrayList<>();

	private void getData() {
		// Month bounds are built as "year-month-day-hh-mm-ss" text, from day 1 at 00:00:00 to the
		// last day from getNumberOfDays at 23:59:59, then converted by dataOne.
		String start = nian + "-" + yue + "-1-00-00-00";
		String end = nian + "-" + yue + "-" + LocusUtils.getNumberOfDays(nian, yue) + "-23-59-59";
		String startTime = LocusUtils.dataOne(start);
		String endTime = LocusUtils.dataOne(end);
		Map<String, String> map = new HashMap<>();
		map.put("page_num", num + "");
		map.put("page_size", "10");
		map.put("begin_time", startTime);
		map.put("end_time", endTime);
		// user_i_d is only sent when another user's list is being viewed.
		if (userid != null && userid.length() > 0) {
			map.put("user_i_d", userid);
		}
		post("guiji.trajectory.get.list", map, new HttpCallback<TravelListBean>() {
			@Override
			public void success(final TravelListBean listBean) {
				// Both indicators are stopped whichever one started the request.
				mSmartRefreshLayout.finishRefresh();
				mSmartRefreshLayout.finishLoadMore();
				if (listBean != null && listBean.getGet_trajectory_list_response() != null
						&& listBean.getGet_trajectory_list_response().getTrajectory_list() != null
						&& listBean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary() != null
						&& listBean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary().size() > 0) {
					llNull.setVisibility(View.GONE);
					total = listBean.getGet_trajectory_list_response().getTotal_item();
					tvD.setText("共计里程" + LocusUtils.getMOneyKeepTwo((listBean.getGet_trajectory_list_response().getTotal_distance() / 1000.0) + "") + "km");
					if (total == 0) {
						tvD.setText("共计里程0km");
					}
					// Page one replaces the server rows and lets readlocal() add drafts and reset
					// the adapter; later pages append to both adapterlist and the adapter.
					if (num == 1) {
						adapterlist.clear();
						adapterlist.addAll(listBean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
						readlocal();
					} else {
						adapterlist.addAll(listBean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
						adapter.addAll(listBean.getGet_trajectory_list_response().getTrajectory_list().getTrajectory_summary());
					}
				} else {
					// An empty or missing page clears the server rows whatever the page number,
					// and readlocal() then rebuilds the list from drafts alone.
					adapterlist.clear();
					readlocal();
					if (num == 1) {
						tvD.setText("共计里程0km");
					}
				}
			}

			@Override
			public void error(String message) {
				mSmartRefreshLayout.finishRefresh();
				mSmartRefreshLayout.finishLoadMore();
				// A failed load-more rolls the page back, so the next attempt asks for the same
				// page again.
				if (num > 1) {
					num = num - 1;
				}
			}
		});
	}


	/**
	 * Selected year and 1-based month; they set the request range and the header label.
	 */
	private int nian = 0;
	private int yue = 0;
	/**
	 * Progress dialog of the upload in progress, created on each upload click.
	 */
	NetDialog mNetDialog = null;
}
