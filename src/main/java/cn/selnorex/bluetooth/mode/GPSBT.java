/*
 * Holds one recorded GPS track point and classifies it by a sentinel value. Coordinates equal to
 * Integer.MAX_VALUE, compared as doubles, mark a point as either a split point or an invalid one,
 * depending on its timestamp, distance and speed.
 */
package cn.selnorex.bluetooth.mode;

public class GPSBT {


	/** GPS 序号 */
	public int gpsNo;
	/** GPS 索引 */
	public int index;
	/** 时间戳 */
	public long timeStamp;
	/** 纬度方向 */
	public boolean latitudeDirection;
	/** 经度方向 */
	public boolean longitudeDirection;
	/** 纬度 */
	public double latitude;
	/** 经度 */
	public double longitude;
	/** 距离 */
	public long distance;
	/** 速度 */
	public int speed;
	
	public GPSBT(int gpsNo, int index, long timeStamp,
			boolean latitudeDirection, boolean longitudeDirection,
			double latitude, double longitude, long distance, int speed) {
		super();
		this.gpsNo = gpsNo;
		this.index = index;
		this.timeStamp = timeStamp;
		this.latitudeDirection = latitudeDirection;
		this.longitudeDirection = longitudeDirection;
		this.latitude = latitude;
		this.longitude = longitude;
		this.distance = distance;
		this.speed = speed;
	}

	/**
	 * 是否是分割的点
	 */
	public boolean isSplitBT() {
		return this.timeStamp == 0 && this.latitude == Integer.MAX_VALUE
				&& this.longitude == Integer.MAX_VALUE && this.distance == 0
				&& this.speed == 0;
	}

	/**
	 * 是否无效点
	 */
	public boolean isInvalidPoint() {
		// This method and isSplitBT never both return true, and together they cover every point
		// whose two coordinates both equal the sentinel. A zero timestamp with zero distance and
		// zero speed counts as a split; every other such point counts as invalid.
		if (this.timeStamp != 0 && this.latitude == Integer.MAX_VALUE
				&& this.longitude == Integer.MAX_VALUE) {
			return true;
		}
		if (this.timeStamp == 0 && this.latitude == Integer.MAX_VALUE
				&& this.longitude == Integer.MAX_VALUE
				&& (this.distance != 0 || this.speed != 0)) {
			return true;
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "GPSBT{" +
				"GPS序号=" + gpsNo +
				", 索引=" + index +
				", 时间戳=" + timeStamp +
				", 纬度方向=" + latitudeDirection +
				", 经度方向=" + longitudeDirection +
				", 纬度=" + latitude +
				", 经度=" + longitude +
				", 距离=" + distance +
				", 速度=" + speed +
				'}';
	}
}
