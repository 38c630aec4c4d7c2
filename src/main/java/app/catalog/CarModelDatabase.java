/*
 * Reads a bundled SQLite catalog of car brands, series, models, item categories and country names,
 * and keeps a small search-history table in the same database. Each instance opens the database
 * once in its constructor through DatabaseHelper, and every method then uses that handle. The
 * query methods copy cursor rows into plain model objects and close the cursor before returning.
 * Brand and country lists are built as letter-grouped sections by running one query per section.
 * Series and models form a two-level tree linked by ParentBrandID and SeriesID. History writes go
 * through addHistory, which first tries to raise an existing row's count and inserts a row only
 * when none matched.
 */
package app.catalog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galmetra.apartsman.base.MyApplication;
import com.galmetra.apartsman.model.CarBrandFirstMode;
import com.galmetra.apartsman.model.CarTowLevel;
import com.galmetra.apartsman.model.CountryListMode;
import com.galmetra.apartsman.model.CountryMode;
import com.galmetra.apartsman.model.SortSecondLevel;
import com.galmetra.apartsman.model.TextInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarModelDatabase {

	/**
	 * Name of the database file handed to DatabaseHelper when opening. It is a static field read
	 * in openDatabase, so a change affects only instances opened afterwards.
	 */
	public static String databaseName = "carmodels18.db";
	/**
	 * Handle shared by every method below. It is set in the constructor, so all methods assume
	 * openDatabase has already run.
	 */
	private SQLiteDatabase database;

	public CarModelDatabase() {

		openDatabase();
	}

	/**
	 * Returns a fresh instance on each call rather than a shared one, so every call runs
	 * openDatabase again.
	 */
	public static CarModelDatabase getInstance() {
		return new CarModelDatabase();
	}

	/**
	 * The helper is initialised with the application before DatabaseHelper.getInstance is asked
	 * for the database on the next line.
	 */
	public void openDatabase() {
		DatabaseHelper.init(MyApplication.getInstance());
		this.database = DatabaseHelper.getInstance().openDatabase(databaseName);
	}

	/**
	 * Builds 26 sections, A to Z, with one query per letter for brands whose BrandType is "0". A
	 * letter with no brands still yields a section with an empty list, so the result always has 26
	 * entries in alphabetical order.
	 */
	public List<CarBrandFirstMode> getBrandsByFirstChar() {
		List<CarBrandFirstMode> carBrandList = new ArrayList<>();
		String[] brandFirstLetter = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
				"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

		for (int i = 0; i < brandFirstLetter.length; i++) {
			Cursor mCursor = database.query("brand", null, "FirstChar=? and BrandType=?",
					new String[]{brandFirstLetter[i], "0"}, null, null, null);

			CarBrandFirstMode carBrandMode = new CarBrandFirstMode();
			List<SortSecondLevel> brandNameMode = new ArrayList<>();

			carBrandMode.setFirstChar(brandFirstLetter[i]);

			while (mCursor.moveToNext()) {
				SortSecondLevel oneLevel = new SortSecondLevel();
				oneLevel.setCatgNameCN(mCursor.getString(mCursor.getColumnIndex("BrandName")));
				oneLevel.setCatgNameEN(mCursor.getString(mCursor.getColumnIndex("BrandNameEN")));
				// Ids are read as strings and parsed, so a null or non-numeric BrandID or ParentID
				// throws NumberFormatException.
				oneLevel.setCategoryID(Integer.valueOf(
						mCursor.getString(mCursor.getColumnIndex("BrandID"))
				));
				oneLevel.setParentCatgId(Integer.valueOf(
						mCursor.getString(mCursor.getColumnIndex("ParentID"))
				));
				oneLevel.setImgUrl(mCursor.getString(mCursor.getColumnIndex("BrandLogoURL")));

				brandNameMode.add(oneLevel);
			}

			carBrandMode.setReturnBrandPostJsons((ArrayList<SortSecondLevel>)brandNameMode);
			carBrandList.add(carBrandMode);
			// The cursor is closed inside the loop, so at most one brand cursor is open at a time.
			mCursor.close();
		}

		return carBrandList;
	}

	/**
	 * 根据Series查询出相应的Models
	 * @param seriesId
	 * @return
	 */
	public List<SortSecondLevel> getModelsBySeries(String seriesId) {
		// The descending CarYear order puts the newest model years first. A seriesId with no
		// models gives an empty list.
		String sql = "select * from models where SeriesID = ? ORDER BY CarYear DESC";
		Cursor mCursor  = database.rawQuery(sql, new String[] {seriesId});

		ArrayList<SortSecondLevel> typeList = new ArrayList<>();

		while (mCursor.moveToNext()) {
			SortSecondLevel oneLevel = new SortSecondLevel();
			oneLevel.setCatgNameCN(mCursor.getString(mCursor.getColumnIndex("Content")));
			oneLevel.setCatgNameEN(mCursor.getString(mCursor.getColumnIndex("ContentEN")));
			oneLevel.setCategoryID(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("ModelsID"))
			));
			// The parent id is the model's series, which matches the CategoryID that
			// getSeriesByBrand sets on each series.
			oneLevel.setParentCatgId(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("SeriesID"))
			));
			typeList.add(oneLevel);
		}
		mCursor.close();

		return typeList;
	}

	/**
	 * 根据Brands查询出相应的Series
	 * @param brandId
	 * @return
	 */
	public List<CarTowLevel> getSeriesByBrand(String brandId) {
		List<CarTowLevel> seriesList = new ArrayList<>();
		// No ORDER BY is given, so series come back in whatever order SQLite returns them.
		String sql = "select * from series where ParentBrandID = ?";
		Cursor mCursor  = database.rawQuery(sql, new String[] {brandId});

		while (mCursor.moveToNext()) {
			CarTowLevel series = new CarTowLevel();
			series.setCatgNameCN(mCursor.getString(mCursor.getColumnIndex("SeriesName")));
			series.setCatgNameEN(mCursor.getString(mCursor.getColumnIndex("SeriesNameEN")));
			series.setCategoryID(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("SeriesID"))
			));
			series.setParentCatgId(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("ParentBrandID"))
			));
			seriesList.add(series);
		}

		mCursor.close();
		return seriesList;
	}

	/**
	 * Fills one object from every matching row, so when several rows match, the last one wins.
	 * With no match, an object with no fields set is returned rather than null.
	 */
	public SortSecondLevel getItemCategory(String itemId) {
		String sql = "select * from itemcategory where categoryID = ? ";
		Cursor mCursor = database.rawQuery(sql, new String[]{itemId});

		SortSecondLevel oneLevel = new SortSecondLevel();
		while (mCursor.moveToNext()) {
			oneLevel.setCatgNameCN(mCursor.getString(mCursor.getColumnIndex("catgNameCN")));
			oneLevel.setCatgNameEN(mCursor.getString(mCursor.getColumnIndex("catgNameEN")));
			oneLevel.setCategoryID(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("categoryID"))
			));
			oneLevel.setParentCatgId(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("parentCatgId"))
			));
		}

		mCursor.close();
		return oneLevel;
	}

	/**
	 * 根据分类ID获取相应的series和Models
	 * @param brandId
	 * @return
	 */
	public List<CarTowLevel> getSeriesWithModels(String brandId) {
		// Models are attached by running one models query per series row, so a brand with ten
		// series runs eleven queries in total.
		List<CarTowLevel> seriesList = new ArrayList<>();
		CarTowLevel series;
		SortSecondLevel models;

		String sql = "select * from series where ParentBrandID = ?";
		Cursor mCursor  = database.rawQuery(sql, new String[] {brandId});

		while (mCursor.moveToNext()) {

			series = new CarTowLevel();
			series.setCatgNameCN(mCursor.getString(mCursor.getColumnIndex("SeriesName")));
			series.setCatgNameEN(mCursor.getString(mCursor.getColumnIndex("SeriesNameEN")));
			series.setCategoryID(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("SeriesID"))
			));
			series.setParentCatgId(Integer.valueOf(
					mCursor.getString(mCursor.getColumnIndex("ParentBrandID"))
			));
			// SeriesID is read again as a raw string so it can be bound into the models query. The
			// parsed copy above is used only for the series object.
			String seriesId = mCursor.getString(mCursor.getColumnIndex("SeriesID"));

			String sql2 = "select * from models where SeriesID = ? ORDER BY CarYear DESC";
			Cursor cursor2 = database.rawQuery(sql2, new String[]{seriesId});

			ArrayList<SortSecondLevel> typeList = new ArrayList<>();
			while (cursor2.moveToNext()) {
				models = new SortSecondLevel();
				models.setCatgNameCN(cursor2.getString(cursor2.getColumnIndex("Content")));
				models.setCatgNameEN(cursor2.getString(cursor2.getColumnIndex("ContentEN")));
				models.setCategoryID(Integer.valueOf(
						cursor2.getString(cursor2.getColumnIndex("ModelsID"))
				));
				models.setParentCatgId(Integer.valueOf(
						cursor2.getString(cursor2.getColumnIndex("SeriesID"))
				));
				typeList.add(models);
			}
			series.setTypeClass(typeList);
			seriesList.add(series);

			// Each inner cursor is closed before the outer cursor moves to the next series.
			cursor2.close();
		}

		mCursor.close();
		return seriesList;
	}

	/**
	 * Returns 27 sections: a first one labelled "inCommonUse", then A to Z. isCN chooses whether
	 * rows are grouped by the countrycnfirstChar column or the countryenfirstChar column. levelId
	 * and countryCode are matched as strings against countrylevel and parentCatgId.
	 */
	public List<CountryListMode> getCountryList(boolean isCN, String countryCode, String levelId) {
		List<CountryListMode> letterList = new ArrayList<>();
		CountryListMode oneLevel;

		String[] orderChar = new String[] {
				"inCommonUse",
				"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
				"R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

		for (int i = 0; i < orderChar.length; i++) {
			Cursor mCursor;
			oneLevel = new CountryListMode();

			if (isCN) {
				// For top-level lists (levelId "1"), the first section holds rows flagged
				// inCommonUse=1 at level 1 and does not filter by countryCode. The letter sections
				// require inCommonUse=0, so a common entry is not listed twice.
				if (i == 0 && levelId.equals("1")) {
					mCursor = database.query("countryname", null, "inCommonUse=? and countrylevel=?",
							new String[]{"1", "1"}, null, null, null);
				} else {
					mCursor = database.query("countryname", null,
							"countrycnfirstChar=? and countrylevel=? and parentCatgId=? and inCommonUse=?",
							new String[]{orderChar[i], levelId, countryCode, "0"}, null, null, null);
				}

				List<CountryMode> countryList = new ArrayList<>();
				while (mCursor.moveToNext()) {
					// At level 1, any row whose countryId is "69" is skipped in every section,
					// including the common-use one. levelId must not be null, because equals is
					// called on it.
					if (levelId.equals("1")) {
						if (mCursor.getString(mCursor.getColumnIndex("countryId"))
								.equals("69")) {
							continue;
						}
					}
					CountryMode countrylevel = new CountryMode();
					countrylevel.setCountrycn(mCursor.getString(mCursor.getColumnIndex("countrycn")));
					countrylevel.setCountryen(mCursor.getString(mCursor.getColumnIndex("countryen")));
					countrylevel.setCountrycnfirstChar(mCursor.getString(mCursor.getColumnIndex("countrycnfirstChar")));
					countrylevel.setCountryenfirstChar(mCursor.getString(mCursor.getColumnIndex("countryenfirstChar")));
					countrylevel.setCountryCode(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryCode"))));
					countrylevel.setCountryId(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryId"))));

					countryList.add(countrylevel);
				}

				// Sections are added even when empty, so the list length does not depend on the
				// data.
				oneLevel.setFirstChar(orderChar[i]);
				oneLevel.setCountryNameList((ArrayList<CountryMode>) countryList);
				letterList.add(oneLevel);

			} else {
				// The English branch runs the same queries but groups the letter sections by the
				// English first-character column.
				if (i == 0 && levelId.equals("1")) {
					mCursor = database.query("countryname", null, "inCommonUse=? and countrylevel=?",
							new String[]{"1", "1"}, null, null, null);
				} else {
					mCursor = database.query("countryname", null,
							"countryenfirstChar=? and countrylevel=? and parentCatgId=? and inCommonUse=?",
							new String[]{orderChar[i], levelId, countryCode, "0"}, null, null, null);
				}

				oneLevel.setFirstChar(orderChar[i]);

				List<CountryMode> countryList = new ArrayList<>();
				while (mCursor.moveToNext()) {
					if (levelId.equals("1")) {
						if (mCursor.getString(mCursor.getColumnIndex("countryId"))
								.equals("69")) {
							continue;
						}
					}

					CountryMode countrylevel = new CountryMode();
					countrylevel.setCountrycn(mCursor.getString(mCursor.getColumnIndex("countrycn")));
					countrylevel.setCountryen(mCursor.getString(mCursor.getColumnIndex("countryen")));
					countrylevel.setCountrycnfirstChar(mCursor.getString(mCursor.getColumnIndex("countrycnfirstChar")));
					countrylevel.setCountryenfirstChar(mCursor.getString(mCursor.getColumnIndex("countryenfirstChar")));
					countrylevel.setCountryCode(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryCode"))));
					countrylevel.setCountryId(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryId"))));

					countryList.add(countrylevel);
				}

				oneLevel.setCountryNameList((ArrayList<CountryMode>) countryList);
				letterList.add(oneLevel);
			}

			mCursor.close();
		}

		return letterList;
	}

	/**
	 *
	 * @param isCN
	 * @param countryCode
	 * @param levelId
	 * @param needHome 是否需要最顶端的中国
	 * @return
	 */
	public List<CountryListMode> getCountryListWithChina(boolean isCN,
			String countryCode, String levelId, boolean needHome) {
		// Groups sections the same way as getCountryList, with one addition. When isCN is true,
		// levelId is "1" and needHome is set, a hand-built entry with countryId 69 and code 86 is
		// appended to the end of the first section, after the database rows. The row with id 69 is
		// still skipped from the query results, so this entry is its only appearance. The English
		// branch never adds it.
		List<CountryListMode> letterList = new ArrayList<>();
		CountryListMode oneLevel;

		String[] orderChar = new String[] { "inCommonUse",
				"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
				"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

		for (int i = 0; i < orderChar.length; i++) {
			Cursor mCursor;
			oneLevel = new CountryListMode();

			if (isCN) {
				if (i == 0 && levelId.equals("1")) {
					mCursor = database.query("countryname", null, "inCommonUse=? and countrylevel=?",
							new String[]{"1", "1"}, null, null, null);
				} else {
					mCursor = database.query("countryname", null,
							"countrycnfirstChar=? and countrylevel=? and parentCatgId=? and inCommonUse=?",
							new String[]{orderChar[i], levelId, countryCode, "0"}, null, null, null);
				}

				List<CountryMode> countryList = new ArrayList<>();
				while (mCursor.moveToNext()) {
					if (levelId.equals("1")) {
						if (mCursor.getString(mCursor.getColumnIndex("countryId"))
								.equals("69")) {
							continue ;
						}
					}
					CountryMode countrylevel = new CountryMode();
					countrylevel.setCountrycn(mCursor.getString(mCursor.getColumnIndex("countrycn")));
					countrylevel.setCountryen(mCursor.getString(mCursor.getColumnIndex("countryen")));
					countrylevel.setCountrycnfirstChar(mCursor.getString(mCursor.getColumnIndex("countrycnfirstChar")));
					countrylevel.setCountryenfirstChar(mCursor.getString(mCursor.getColumnIndex("countryenfirstChar")));
					countrylevel.setCountryCode(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryCode"))));
					countrylevel.setCountryId(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryId"))));

					countryList.add(countrylevel);
				}

				// Example: with isCN true, levelId "1" and needHome true, section 0 holds the
				// common-use rows followed by the home entry. With needHome false, section 0
				// matches getCountryList exactly.
				if (i == 0 && levelId.equals("1") && needHome) {
					CountryMode home = new CountryMode();
					home.setCountrycn("中国");
					home.setCountryen("China");
					// The first-character fields are set by hand here rather than read from the
					// table.
					home.setCountrycnfirstChar("Z");
					home.setCountryenfirstChar("C");
					home.setCountryCode(86);
					home.setCountryId(69);

					countryList.add(home);
				}

				oneLevel.setFirstChar(orderChar[i]);
				oneLevel.setCountryNameList((ArrayList<CountryMode>) countryList);
				letterList.add(oneLevel);

			} else {
				if (i == 0 && levelId.equals("1")) {
					mCursor = database.query("countryname", null, "inCommonUse=? and countrylevel=?",
							new String[]{"1", "1"}, null, null, null);
				} else {
					mCursor = database.query("countryname", null,
							"countryenfirstChar=? and countrylevel=? and parentCatgId=? and inCommonUse=?",
							new String[]{orderChar[i], levelId, countryCode, "0"}, null, null, null);
				}

				oneLevel.setFirstChar(orderChar[i]);

				List<CountryMode> countryList = new ArrayList<>();
				while (mCursor.moveToNext()) {
					if (levelId.equals("1")) {
						if (mCursor.getString(mCursor.getColumnIndex("countryId"))
								.equals("69")) {
							continue ;
						}
					}

					CountryMode countrylevel = new CountryMode();
					countrylevel.setCountrycn(mCursor.getString(mCursor.getColumnIndex("countrycn")));
					countrylevel.setCountryen(mCursor.getString(mCursor.getColumnIndex("countryen")));
					countrylevel.setCountrycnfirstChar(mCursor.getString(mCursor.getColumnIndex("countrycnfirstChar")));
					countrylevel.setCountryenfirstChar(mCursor.getString(mCursor.getColumnIndex("countryenfirstChar")));
					countrylevel.setCountryCode(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryCode"))));
					countrylevel.setCountryId(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("countryId"))));

					countryList.add(countrylevel);
				}

				oneLevel.setCountryNameList((ArrayList<CountryMode>) countryList);
				letterList.add(oneLevel);
			}

			mCursor.close();
		}

		return letterList;
	}

	/**
	 *
	 * @param parentId
	 * @param levelID
	 * @param orderMode 为 2 时在列表首位加入“全部”条目
	 * @return
	 */
	public List<SortSecondLevel> getCategories(String parentId, String levelID, int orderMode) {
		// Returns the categories at the given level under parentId. When orderMode is 2, a
		// synthetic "all" entry is placed before the first kept row. orderMode is then reset to 1
		// inside the loop, so only one such entry is added. If no rows match, no "all" entry
		// appears either.
		final List<SortSecondLevel> list = new ArrayList<>();
		Cursor mCursor;
		mCursor = database.rawQuery("select * from itemcategory where parentCatgId = ? and level = ?",
				new String[]{parentId, levelID});
		while (mCursor.moveToNext()) {
			// At level "2", the row with categoryID "23185" is dropped. The skip happens before
			// the orderMode check, so the "all" entry goes before the first row that is kept.
			if (levelID.equals("2")) {
				if (mCursor.getString(mCursor.getColumnIndex("categoryID")).equals("23185")) {
					continue;
				}
			}
			if (orderMode == 2) {
				SortSecondLevel secondLevel = new SortSecondLevel();
				// The synthetic entry takes the parent's id as its own CategoryID and gets parent
				// 0, so selecting it refers to the whole parent. Example: parentId "3" gives
				// CategoryID 3 and the "All Recycling" labels. Any parent other than 3 or 23185
				// gets the generic labels.
				secondLevel.setCategoryID(Integer.valueOf(
						mCursor.getString(mCursor.getColumnIndex("parentCatgId")))
				);
				secondLevel.setParentCatgId(0);
				switch (secondLevel.getCategoryID()) {
					case 3:
						secondLevel.setCatgNameEN("All Recycling");
						secondLevel.setCatgNameCN("全部回收资源");
						break;
					case 23185:
						secondLevel.setCatgNameEN("All Reman");
						secondLevel.setCatgNameCN("全部再制造资源");
						break;
					default:
						secondLevel.setCatgNameCN("全部");
						secondLevel.setCatgNameEN("All categories");
						break;
				}
				list.add(secondLevel);

				SortSecondLevel tnb = new SortSecondLevel();
				tnb.setCatgNameCN(mCursor.getString(mCursor.getColumnIndex("catgNameCN")));
				tnb.setCatgNameEN(mCursor.getString(mCursor.getColumnIndex("catgNameEN")));
				tnb.setCategoryID(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("categoryID"))));
				tnb.setParentCatgId(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("parentCatgId"))));
				// Unit columns are copied only for real rows; the synthetic entry carries none.
				tnb.setUnit(mCursor.getString(mCursor.getColumnIndex("unitCN")));
				tnb.setUnitEN(mCursor.getString(mCursor.getColumnIndex("unitEN")));
				list.add(tnb);

				orderMode = 1;

			} else {
				SortSecondLevel tnb = new SortSecondLevel();
				tnb.setCatgNameCN(mCursor.getString(mCursor.getColumnIndex("catgNameCN")));
				tnb.setCatgNameEN(mCursor.getString(mCursor.getColumnIndex("catgNameEN")));
				tnb.setCategoryID(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("categoryID"))));
				tnb.setParentCatgId(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("parentCatgId"))));
				tnb.setUnit(mCursor.getString(mCursor.getColumnIndex("unitCN")));
				tnb.setUnitEN(mCursor.getString(mCursor.getColumnIndex("unitEN")));
				list.add(tnb);

			}
		}

		mCursor.close();

		return list;
	}

	/**
	 * 获取历史记录
	 * @return
	 */
	public List<TextInfo> getHistory(String mode) {
		List<TextInfo> history = new ArrayList<>();

		// Returns at most 8 rows for the given mode, newest first. time is stored as text, but its
		// pattern has fixed-width, zero-padded fields from year down to second, so sorting the
		// strings sorts by time.
		Cursor mCursor = database.rawQuery("select * from history where mode=? order by time desc limit 0,8", new String[]{mode});

		while (mCursor.moveToNext()) {
			TextInfo oneInfo = new TextInfo();

			oneInfo.setLabel(mCursor.getString(mCursor.getColumnIndex("content")));
			// The count column goes into hint and the time string into value, so callers must read
			// them back from those fields.
			oneInfo.setHint(mCursor.getString(mCursor.getColumnIndex("count")));
			oneInfo.setTag(mCursor.getString(mCursor.getColumnIndex("mode")));
			oneInfo.setValue(mCursor.getString(mCursor.getColumnIndex("time")));
			history.add(oneInfo);
		}

		mCursor.close();
		return history;
	}

	public void createHistoryTable() {
		// Creates the table with untyped columns using a plain CREATE TABLE, so execSQL throws if
		// the table already exists. tableExists("history") tells whether it is present.
		database.execSQL("create table history(content,time,count,mode)");
	}

	/**
	 * 修改已添加到历史记录里面的条目的搜索次数
	 * @param content
	 * @return
	 */
	public boolean incrementHistoryCount(String content, String mode) {
		// Returns true when at least one row matches both content and mode, after raising its
		// count by one. False means nothing matched and nothing was written.
		Cursor mCursor = database.query("history", null, "content=? and mode=?",
				new String[] {content, mode}, null, null, null);
		int count = mCursor.getCount();
		if (count > 0) {
			ContentValues cv = new ContentValues();
			while (mCursor.moveToNext()) {
				Integer oldCount = Integer.valueOf(
						mCursor.getString(mCursor.getColumnIndex("count")));

				// The count is stored as text: a stored "4" is parsed and written back as "5".
				cv.put("count", (oldCount + 1) + "");
			}


			// The update uses the same content and mode filter as the query, so it changes the
			// rows counted above.
			database.update("history", cv, "content=? and mode=?", new String[]{content, mode});
			mCursor.close();
			return true;
		}

		mCursor.close();

		return false;
	}

	public boolean addHistory(String content, String mode) {
		// Tries the increment first and inserts only when no row exists, so each content and mode
		// pair stays a single row. Returns true only for a new insert. Raising an existing entry's
		// count also returns false, as does a failed insert, where insert returns -1.
		if (!incrementHistoryCount(content, mode)) {
			Date now = new Date(System.currentTimeMillis());
			// The formatter is created without a time zone, so the device default is used.
			// getHistory sorts on this exact string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			String time = sdf.format(now);

			ContentValues cv = new ContentValues();
			cv.put("content", content);
			cv.put("time", time);
			// The count is stored as the integer 1 here, while incrementHistoryCount writes text.
			// Readers parse both forms with Integer.valueOf.
			cv.put("count", 1);
			cv.put("mode", mode);

			long flag = database.insert("history", null, cv);
			if (flag > 0) {
				return true;
			}
		}

		return false;
	}

	public void clearHistory() {
		// Removes every row for all modes but keeps the table.
		database.execSQL("delete from history");
	}

	/**
	 * Returns false for a null name, for a name with no matching table, or when the query throws.
	 * The name is trimmed before it is matched against sqlite_master.
	 */
	public boolean tableExists(String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			String sql = "select count(*) as c from Sqlite_master where type ='table' and name = ? ";
			cursor = database.rawQuery(sql, new String[]{tableName.trim()});
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}

		} catch (Exception e) {
		}
		// The close sits after the try, so the cursor is released whether or not the query threw.
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}
}
