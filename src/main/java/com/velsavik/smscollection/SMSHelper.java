/*
 * Reads a serialized map from the asset "catInfoMap" once, keyed by category name, where element 0
 * of each value is the message count as a string and element 1 names another asset holding that
 * category's serialized message list. Category names are sorted at load time, while message lists
 * are read from assets again on every request.
 */
package com.velsavik.smscollection;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Process-wide cache of the category map read from assets; the first caller's application context is
 * kept for later asset reads.
 */
public class SMSHelper {
	
	private Context context = null;
	
	private Map<String, String[]> catFileMap = null;
	
	private String[] smsCategoryNames = null;
	
	private static SMSHelper SINGLE_INSTANCE = null;
	
	/**
	 * The first call's context fixes the instance; later calls ignore their argument.
	 */
	public static SMSHelper getInstance(Context _context) {
		if (SINGLE_INSTANCE == null) {
			SINGLE_INSTANCE = new SMSHelper(_context);
		}
		return SINGLE_INSTANCE;
	}
	
	private SMSHelper(Context _context) {
		context = _context.getApplicationContext();
		loadMap();
	}
	
	@SuppressWarnings("unchecked")
	private void loadMap() {
		try {
			ObjectInputStream mapIS = new ObjectInputStream(new BufferedInputStream(context.getAssets().open("catInfoMap")));
			catFileMap = (Map<String, String[]>) mapIS.readObject();
			
			Set<String> catNames = new TreeSet<String>();
			catNames.addAll(catFileMap.keySet());
			smsCategoryNames = new String[catNames.size()];
			smsCategoryNames = catNames.toArray(smsCategoryNames);
			
			mapIS.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public String[] getSMSCategoryNames() {
		return smsCategoryNames;
	}
	
	public String getSMSCountForCategory(String categoryName) {
		return catFileMap.get(categoryName)[0];
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getSMSForCategory(String categoryName) {
		String fileName = catFileMap.get(categoryName)[1];
		try {			
			ObjectInputStream smsIS = new ObjectInputStream(new BufferedInputStream(context.getAssets().open(fileName)));
			
			List<String> smsList = (List<String>) smsIS.readObject();
			
			smsIS.close();
			
			return smsList;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * A blank keyword never updates indexOfKeyword from 0, so every message is kept; otherwise
	 * matching ignores case, e.g. "eat" keeps "Great day" because "great day".indexOf("eat") is 2.
	 * Each result records its position in the full list.
	 */
	public List<PreviewSMS> getSMSPreviewForCategory(String categoryName, String searchTxt) {
		
		String keyword = searchTxt.toLowerCase();
		int indexOfKeyword = 0;
		
		List<String> smsList = getSMSForCategory(categoryName);
		
		List<PreviewSMS> previewSmsList = new ArrayList<PreviewSMS>();
		previewSmsList.clear();
		String sms;
		
		for (int i = 0; i < smsList.size(); i++) {
			sms = smsList.get(i);
			if (keyword.trim().length() > 0) {
				indexOfKeyword = sms.toLowerCase().indexOf(keyword);
			}
			if (indexOfKeyword != -1) {
				PreviewSMS previewSms = new PreviewSMS();
				previewSms.setSmsText(sms);
				previewSms.setSmsIndex(i);
				previewSmsList.add(previewSms);
			}
		}
		return previewSmsList;
	}
	
}
