/*
 * Answers region queries against the city database file, synchronously on the caller's thread.
 * Each query method opens its own connection into the database field, reads, then closes the
 * cursor and the connection through close(), so nothing stays open between calls. Regions form a
 * tree through parentId, and top-level regions have parentId '1'. findFullName walks one level up
 * this tree to build a two-part name, and getProvinces, getCities and findCityNo forward to other
 * methods.
 */
package com.lornevio.driver_app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevio.driver_app.database.model.RegionEntity;
import com.lornevio.driver_app.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域dao
 */
public class RegionDao {

	//数据库对象
	private SQLiteDatabase database;
	
	/**
	 * 根据父节点查询子节点
	 * @param parentId
	 * @return
	 */
	public List<RegionEntity> findByParentId(String parentId) {
		// Reassigned on every call; the field holds only the most recent handle.
		database = FileUtils.openDatabase("city.s3db");
		List<RegionEntity> data = new ArrayList<RegionEntity>();
		String sql = " select *  from region where parentId = ?";
		Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(parentId)});
		while (cursor.moveToNext()) {
			data.add(RegionEntity.fromCursor(cursor));
		}
		cursor.close();
		// 关闭数据库连接
		close();
		return data;
	}

	/**
	 * 关闭数据库连接
	 */
	public void close(){
		// Closes whatever handle the field holds. Before any find method has run the field is
		// null, and this throws.
		database.close();
	}

	/**
	 * 获取顶层区域列表
	 */
	public List<RegionEntity> findTopRegions() {
		database = FileUtils.openDatabase("city.s3db");
		List<RegionEntity> data = new ArrayList<RegionEntity>();
		// Top-level regions are the children of the fixed root id '1'.
		String sql = " select *  from region where parentId = '1'";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			data.add(RegionEntity.fromCursor(cursor));
		}
		cursor.close();
		// 关闭数据库连接
		close();
		return data;
	}

	/**
	 * 根据区域名称查找区域id
	 * 
	 * @param cityName 城市名称
	 */
	public String findCityNoByName(String cityName) {
		database = FileUtils.openDatabase("city.s3db");
		String cityNo = null;
		String sql = "select cityNo from region where cityName = ? ";
		Cursor cursor = database.rawQuery(sql, new String[]{cityName});
		// Exact name match; only the first row is used, and null is returned when none matches.
		if(cursor.moveToFirst()){
			cityNo = cursor.getString(cursor.getColumnIndex("cityNo"));
		}
		cursor.close();
		// 关闭数据库连接
		close();
		return cityNo;
	}

	/**
	 * 根据区域id查找区域名称
	 * 
	 * @param cityNo 城市代号
	 */
	public String findCityNameByNo(String cityNo) {
		database = FileUtils.openDatabase("city.s3db");
		String cityName = null;
		// cityNo is concatenated into the SQL, so it must be numeric text. A null becomes "cityNo
		// = null", which matches nothing and returns null.
		String sql = "select cityName from region where cityNo = " + cityNo;
		Cursor cursor = database.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			cityName = cursor.getString(cursor.getColumnIndex("cityName"));
		}
		cursor.close();
		// 关闭数据库连接
		close();
		return cityName;
	}
	
	/**
	 * 根据区域代码构建省市区显示名称
	 */
	public String findFullName(String cityNo) {
		database = FileUtils.openDatabase("city.s3db");
		String name = null;
		String parentId = null;
		// Example: if cityNo's row is named "B" and its parent is named "A", the result is "A B".
		String sql = "select cityName,parentId from region where cityNo = " + cityNo;
		Cursor cursor = database.rawQuery(sql, null);
		if(cursor.moveToFirst()){
			name = cursor.getString(cursor.getColumnIndex("cityName"));
			parentId = cursor.getString(cursor.getColumnIndex("parentId"));
		}
		cursor.close();
		// 关闭数据库连接
		close();
		// The first connection is already closed, so findCityNameByNo opens a new one. An unknown
		// cityNo leaves both parts null and yields "null null".
		return findCityNameByNo(parentId) + " " + name;
	}

	public List<RegionEntity> getProvinces() {
		return findTopRegions();
	}

	public List<RegionEntity> getCities(String parentId) {
		return findByParentId(parentId);
	}

	public String findCityNo(String cityName) {
		return findCityNoByName(cityName);
	}
}
