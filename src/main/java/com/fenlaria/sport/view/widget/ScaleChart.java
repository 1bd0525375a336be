/*
 * Draws up to seven weigh-ins as a chart: four grid lines, a weight scale on the left, a body-fat
 * scale on the right, date labels below, a blue weight line and an orange body-fat line.
 * setWeightRecord turns the records into points and date labels. update then spreads each scale
 * over four even values and redraws. onMeasure stores the size and rebuilds the paints and
 * spacing. onDraw shows a placeholder when there are no records. Otherwise it fills lineY and
 * dateX, which the lines then read. Each point's y comes from linear interpolation between axis
 * values.
 */
package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenlaria.sport.scale.bean.DateWeightRecord;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScaleChart extends View {

	private Paint linePaint;    // 网格画笔

	private Paint valuePaint;   // 普通文字画笔

	private Paint bottomValuePaint; // 底部文字画笔

	private Paint brokenLineCirclePaint; //折线图圆圈画笔

	private Paint brokenLineLinePaint;   //折线图画笔

	private Paint whiteCirclePaint; //折线数据点

	private Paint noDataPaint; //没有数据画笔

	private int chartWidth; // 控件宽度

	private int chartHeight;    // 控件高度

	private float valueWidth;   // 单个文字宽度

	private float valueHeight;  // 单个文字高度

	private float lineDistance; // 网格上下两条线的间距

	private float lineLength;   // 网格线长度

	/**
	 * Keyed by left axis value, each mapping to its grid line's y. Keys from earlier scales are
	 * never removed, but lookups use only the current leftValue entries.
	 */
	private Map<Integer, Float> lineY = new HashMap<>();  // 网格线的Y坐标

	/**
	 * Keyed by the full year.month.day label. Every point finds its x here.
	 */
	private Map<String, Float> dateX = new HashMap<>();  // 横坐标的X坐标

	/**
	 * Gap between date labels. With n labels the grid length is split into n+1 gaps, so the first
	 * and last labels sit one gap inside the grid ends.
	 */
	private float bottomValueDistance;  // 底部数字之间的距离

	private float bottomValueLineDistance = 20;  // 底部数字和底部网格线的距离

	private Rect bottomValueRect;

	private int lineCount = 4;  // 线的数量

	private float lineLeftAndRightWidth = 86; // 线距离左右两边的宽度（左边给数值文字预留位置）

	private float valueLeftAndRightWidth = 40; // 数值距离左右两边的宽度

	/**
	 * These defaults hold until update recalculates them. Values run low to high, bottom line to
	 * top line.
	 */
	private int[] rightValue = new int[]{18, 19, 20, 21};  //右侧体脂数据

	private int[] leftValue = new int[]{40, 50, 60, 70};  //左侧体重数据

	private List<String> bottomValuelist = new ArrayList<>();

	private String text = "暂无数据，快去称重吧~";

	private List<DateWeightRecord> dateWeightRecords;

	public ScaleChart(Context context) {
		this(context, null);
	}

	public ScaleChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScaleChart(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	/**
	 * Every constructor chains to the four-argument View constructor, which exists only from API
	 * 21.
	 */
	public ScaleChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The size is taken from the spec whatever its mode. init then rebuilds every paint and
		// spacing on each measure pass.
		chartWidth = MeasureSpec.getSize(widthMeasureSpec);
		chartHeight = MeasureSpec.getSize(heightMeasureSpec);
		init();
	}

    private void init() {
		//画水平线
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(0.5f);
		linePaint.setColor(Color.parseColor("#FFCCCCCC"));
		// This is integer division. A height of 500 gives 100, placing the lines at y 100 to 400
		// and leaving the bottom fifth for the date labels.
		lineDistance = chartHeight / (lineCount + 1);
		// The grid leaves 86 px on each side for the scale numbers. A width of 1080 gives a length
		// of 908.
		lineLength = (chartWidth - lineLeftAndRightWidth * 2);
		//刻度数字
		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setColor(Color.parseColor("#FF999999"));
		valuePaint.setTextSize(30);
		Rect bounds = new Rect();
		// The height of "00" is used to centre each scale number vertically on its grid line.
		valuePaint.getTextBounds("00", 0, 2, bounds);
		valueHeight = bounds.height();
		valueWidth = bounds.width();

		// With 7 labels and a length of 908, the gap is 908 / 8 = 113.5. setWeightRecord
		// recomputes this value when the labels change.
		bottomValueDistance = (lineLength / (bottomValuelist.size() + 1));

		bottomValuePaint = new Paint();
		bottomValuePaint.setAntiAlias(true);
		bottomValuePaint.setColor(Color.parseColor("#FF666666"));
		bottomValuePaint.setTextSize(30);

		bottomValueRect = new Rect();

		brokenLineCirclePaint = new Paint();
		brokenLineCirclePaint.setAntiAlias(true);
		brokenLineCirclePaint.setStyle(Paint.Style.FILL);

		brokenLineLinePaint = new Paint();
		brokenLineLinePaint.setAntiAlias(true);
		brokenLineLinePaint.setStrokeWidth(4);

		whiteCirclePaint = new Paint();
		whiteCirclePaint.setAntiAlias(true);
		whiteCirclePaint.setStyle(Paint.Style.FILL);
		whiteCirclePaint.setColor(Color.WHITE);



		noDataPaint = new Paint();
		noDataPaint.setAntiAlias(true);
		// The placeholder text is sized in dp, while the other text sizes are raw pixels.
		noDataPaint.setColor(getResources().getColor(R.color.iot_text_color_2));
		noDataPaint.setTextSize(dp2px(17));
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (dateWeightRecords == null || dateWeightRecords.size() == 0) {
			Rect rect = new Rect();
			noDataPaint.getTextBounds(text, 0, text.length(), rect);
			// The text is centred using integer halves of the view and text sizes.
			canvas.drawText(text, (chartWidth / 2 - rect.width() / 2), (chartHeight / 2 - rect.height() / 2), noDataPaint);
		} else {
			// Order matters. drawLines fills lineY and drawBottomValue fills dateX, and both
			// maps are read when the two lines are drawn.
			drawLines(canvas);
			drawLeftValue(canvas);
			drawRightValue(canvas);
			drawBottomValue(canvas);
			drawWeightBrokenLine(canvas);
			drawBodyFatBrokenLine(canvas);
		}
	}

	/**
	 * 绘制体脂折线
	 *
	 * @param canvas
	 */
	private void drawBodyFatBrokenLine(Canvas canvas) {
		// Both line methods share these paints, so each one sets its colour before drawing.
		brokenLineCirclePaint.setColor(Color.parseColor("#FFFF7D59"));
		brokenLineLinePaint.setColor(Color.parseColor("#FFFF7D59"));
		float bottomDistance = 0;
		float valueDistance = 0;
		float bottomX;
		float valueX;
		// Every body-fat point has a date label, because a fat point is added only for a record
		// whose nonzero weight also added a label.
		for (int x = 0; x < bodyFatData.size(); x++) {
			// Points find their x through their date key in dateX. Records on the same day
			// share one key, so they land on the x of the last label with that date.
			bottomDistance = dateX.get(bodyFatData.get(x).date);
			valueDistance = getBodyFatY(bodyFatData.get(x).value);
			bottomX = bottomDistance;
			valueX = valueDistance;
			canvas.drawCircle(bottomDistance, valueDistance, 8, brokenLineCirclePaint);
			if (x < bodyFatData.size() - 1) {
				canvas.drawLine(bottomX, valueX, dateX.get(bodyFatData.get(x + 1).date), getBodyFatY(bodyFatData.get(x + 1).value), brokenLineLinePaint);
			}
		}
		// This second pass draws white dots over every point but the first, turning them into
		// rings. It runs after the segments, so the dots sit on top.
		for (int x = 0; x < bodyFatData.size(); x++) {
			if (x != 0) {
				canvas.drawCircle(dateX.get(bodyFatData.get(x).date), getBodyFatY(bodyFatData.get(x).value), 4, whiteCirclePaint);
			}
		}
	}

	/**
	 * 绘制体重折线
	 *
	 * @param canvas
	 */
	private void drawWeightBrokenLine(Canvas canvas) {
		brokenLineCirclePaint.setColor(Color.parseColor("#FF007AFF"));
		brokenLineLinePaint.setColor(Color.parseColor("#FF007AFF"));
		float bottomDistance = 0;
		float valueDistance = 0;
		float bottomX;
		float valueX;
		for (int x = 0; x < bodyWeightData.size(); x++) {
			// Each point is an 8 px filled circle, joined by a segment to the next point in list
			// order.
			bottomDistance = dateX.get(bodyWeightData.get(x).date);
			valueDistance = getWeightY(bodyWeightData.get(x).value);
			bottomX = bottomDistance;
			valueX = valueDistance;
			canvas.drawCircle(bottomDistance, valueDistance, 8, brokenLineCirclePaint);
			if (x < bodyWeightData.size() - 1) {
				canvas.drawLine(bottomX, valueX, dateX.get(bodyWeightData.get(x + 1).date), getWeightY(bodyWeightData.get(x + 1).value), brokenLineLinePaint);
			}
		}
		for (int x = 0; x < bodyWeightData.size(); x++) {
			if (x != 0) {
				canvas.drawCircle(dateX.get(bodyWeightData.get(x).date), getWeightY(bodyWeightData.get(x).value), 4, whiteCirclePaint);
			}
		}
	}

	/**
	 * 绘制一行数字
	 *
	 * @param canvas
	 */
	private void drawBottomValue(Canvas canvas) {
		// Cleared so that dates from earlier data leave no stale keys.
		dateX.clear();
		for (int i = 1; i <= bottomValuelist.size(); i++) {
			String dateText = bottomValuelist.get(i - 1);
			// Expects a year.month.day label and shows only month.day. The 7th of month 5, for
			// example, shows as 5.7.
			String[] split = dateText.split("\\.");
			String text = split[1] + "." + split[2];
			bottomValuePaint.getTextBounds(text, 0, text.length(), bottomValueRect);
			// The i-th label is centred at 86 + i * gap. With a gap of 113.5, the first label sits
			// at 199.5.
			float v = lineLeftAndRightWidth + i * bottomValueDistance;
			dateX.put(dateText, v);
			// The baseline is 20 px plus the text height below the fourth grid line, the line at
			// lineDistance * 4.
			canvas.drawText(text, v - bottomValueRect.width() / 2, bottomValueRect.height() + bottomValueLineDistance + lineDistance * 4, bottomValuePaint);
		}
	}

	/**
	 * 右侧数字
	 *
	 * @param canvas
	 */
	private void drawRightValue(Canvas canvas) {
		// Walks the array from last to first, so the last value goes on the top line and the first
		// on the bottom line. The numbers start 15 px right of the grid's end.
		for (int i = rightValue.length, index = 1; i >= 1; i--, index++) {
			canvas.drawText("" + rightValue[i - 1], chartWidth - lineLeftAndRightWidth + 15, index * lineDistance + valueHeight / 2, valuePaint);
		}
	}

	/**
	 * 左侧数字
	 *
	 * @param canvas
	 */
	private void drawLeftValue(Canvas canvas) {
		// Each number is measured so that it ends 15 px left of the grid's start, right-aligned
		// against the lines.
		for (int i = leftValue.length, index = 1; i >= 1; i--, index++) {
			String text = "" + leftValue[i - 1];
			valuePaint.getTextBounds(text, 0, text.length(), bottomValueRect);
			canvas.drawText("" + text, lineLeftAndRightWidth - bottomValueRect.width() - 15, index * lineDistance + valueHeight / 2, valuePaint);
		}
	}

	/**
	 * 画线
	 *
	 * @param canvas
	 */
	private void drawLines(Canvas canvas) {
		// Line i lies at y = i * lineDistance, from the top (i = 1) to the bottom (i = 4).
		for (int i = 1; i <= lineCount; i++) {
			// Keyed by left axis value, and getWeightY reads this map. All four leftValue entries
			// must differ or lines share one key.
			lineY.put(leftValue[i - 1], (float) i * lineDistance);
			canvas.drawLine(lineLeftAndRightWidth, (float) i * lineDistance, chartWidth - lineLeftAndRightWidth, (float) i * lineDistance, linePaint);
		}
	}

	private List<PolylineData> bodyWeightData = new ArrayList<>();

	private List<PolylineData> bodyFatData = new ArrayList<>();

	/**
	 * Weights of 58, 60.5 and 62, for example, pad out to 38 and 82. The step is ceil(44 / 3) =
	 * 15, giving a left scale of 38, 53, 68 and 83. The padding keeps the step at least 14 for
	 * weight and 2 for fat, so the four values always differ, as lineY needs.
	 */
	public void update(List<PolylineData> bodyWeightData, List<PolylineData> bodyFatData) {
		this.bodyWeightData = bodyWeightData;
		this.bodyFatData = bodyFatData;
		// Both scales reuse these two variables. maxunit holds the step between axis values, not
		// the top value.
		int minunit = 0;
		int maxunit = 0;
		float min = 0;
		float max = 0;
		// An empty list leaves that scale's values as they were.
		if (bodyWeightData.size() != 0) {
			min = bodyWeightData.get(0).value;
			for (PolylineData polyline : bodyWeightData) {
				if (polyline.value < min) {
					min = polyline.value;
				}
			}
			max = bodyWeightData.get(0).value;
			for (PolylineData polyline : bodyWeightData) {
				if (polyline.value > max) {
					max = polyline.value;
				}
			}
			min = min - 20;
			max = max + 20;
			// The lower axis value is never negative. The cast truncates, so 38.7 becomes 38.
			if ((int) min < 0) {
				min = 0;
			}
			minunit = (int) min;
			// Three steps span the four values from the bottom line to the top line.
			maxunit = (int) Math.ceil((max - min) / 3);
			countBodyWeight(minunit, maxunit);
		}
		if (bodyFatData.size() != 0) {
			float min1 = bodyFatData.get(0).value;
			for (PolylineData polyline : bodyFatData) {
				if (polyline.value < min1) {
					min1 = polyline.value;
				}
			}
			float max1 = bodyFatData.get(0).value;
			for (PolylineData polyline : bodyFatData) {
				if (polyline.value > max1) {
					max1 = polyline.value;
				}
			}
			min1 = min1 - 2;
			max1 = max1 + 2;
			if ((int) min1 < 0) {
				min1 = 0;
			}
			minunit = (int) min1;
			maxunit = (int) Math.ceil((max1 - min1) / 3);
			countBodyFatRate(minunit, maxunit);
		}
		invalidate();
	}

	private void countBodyWeight(int minunit, int maxunit) {
		for (int i = 0; i < 4; i++) {
			// The four values are minunit plus 0, 1, 2 and 3 steps. The count of 4 matches the
			// array length.
			leftValue[i] = minunit + (i * maxunit);
		}
	}

	private void countBodyFatRate(int minunit, int maxunit) {
		for (int i = 0; i < 4; i++) {
			rightValue[i] = minunit + (i * maxunit);
		}
	}

	/**
	 * Reads records in the given order until seven weight points are collected. A record with
	 * weight 0 adds no point and no label, but still counts toward the loop. A bad flagTime throws
	 * ParseException, and a non-numeric value or gender throws NumberFormatException. A failing
	 * resistance or height falls back to 0, which only skips the fat point.
	 */
	public void setWeightRecord(List<DateWeightRecord> dateWeightRecord) throws ParseException {
		this.dateWeightRecords = dateWeightRecord;
		// A null or empty list is stored so onDraw shows the placeholder. Earlier point lists are
		// left as they were but are not drawn.
		if (dateWeightRecord == null || dateWeightRecord.size() == 0) {
			invalidate();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<PolylineData> bodyWeightData = new ArrayList<>();
        List<PolylineData> bodyFatData = new ArrayList<>();
        bottomValuelist.clear();
        for (int i = 0; i < dateWeightRecord.size(); i++) {
            if (bodyWeightData.size() == 7) {
                break;
            }
            DateWeightRecord dateWeightRecord1 = dateWeightRecord.get(i);
            calendar.setTime(sdf.parse(dateWeightRecord1.getFlagTime()));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months start at 0, hence the +1. Parts are not zero-padded, and the same
            // string serves as both label and dateX key.
            String s = year + "." + month + "." + day;
            float v = Float.parseFloat(dateWeightRecord1.getValue());
            if (v != 0) {
                bodyWeightData.add(new PolylineData(s, v));
                // Each label is inserted at the front, so labels run in the reverse of record
                // order while the points keep record order.
                bottomValuelist.add(0, s);
            }
            float rate = 0f;
            try {
                rate = Float.parseFloat(dateWeightRecord1.getResistance());
            } catch (Exception e) {

            }
            float height = 0f;
            try {
                height = Float.parseFloat(dateWeightRecord1.getHeight());
            } catch (Exception e) {

            }
            // Body fat is calculated only when weight, resistance and height are all nonzero.
            if (v == 0 | rate == 0 | height == 0) {
            } else {
                int storedGender = Integer.parseInt(dateWeightRecord1.getGender());
                int age = Utils.calcAgeFromDate(dateWeightRecord1.getBirthday());
                float weight = v;
                int gender;
                // A stored gender of 0 becomes flag 1, passed as true. Any other stored value
                // passes false.
                if (storedGender == 0) {
                    gender = 1;
                } else {
                    gender = 0;
                }
                float v1 = (float) Utils.calcAxungeWithDefault(age, height, weight, rate, gender == 1);
                bodyFatData.add(new PolylineData(s, v1));
            }
        }
        // This is needed because init runs only on measure. Seven labels split the grid into 8
        // gaps.
        bottomValueDistance = (lineLength / (bottomValuelist.size() + 1));
        update(bodyWeightData, bodyFatData);
    }

	private float getWeightY(float value) {
		int minunit = leftValue[0];
		int maxunit = leftValue[1];
		float value1 = maxunit - minunit;
		float distance = lineY.get(leftValue[1]) - lineY.get(leftValue[0]);
		float perDistance = distance / value1;
		float currDistance = (value - leftValue[0]) * perDistance;
		return lineY.get(leftValue[leftValue.length - 1]) - currDistance;
	}

	private float getBodyFatY(float value) {
		int minunit = rightValue[0];
		int maxunit = rightValue[1];
		float value1 = maxunit - minunit;
		float distance = lineY.get(leftValue[1]) - lineY.get(leftValue[0]);
		float perDistance = distance / value1;
		float currDistance = (value - rightValue[0]) * perDistance;
		return lineY.get(leftValue[leftValue.length - 1]) - currDistance;
	}

	/**
	 * 将dp转换为px
	 *
	 * @param value
	 * @return
	 */
	protected int dp2px(float value) {
		// The cast truncates the pixel value toward zero.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 将sp值转换为px
	 *
	 * @param value
	 * @return
	 */
	protected int sp2px(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
	}
}
