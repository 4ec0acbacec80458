/*
 * Builds lookup tables of command codes, each pairing an int with a string name, by reading
 * through reflection the static __values array of each given class and the __value and __T fields
 * of its elements. init must run before either convert overload. Each init call replaces all
 * earlier tables. convert returns null when init never ran or nothing matches.
 */
package com.tencent.qqlive.network;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 本类中报文命令字的封装 暂时只支持int型
 */
public class CmdEnumClass
{
	private int __value;//数字的命令字，例如1,2,3...
	private String __T = "";//字符串的命令字，例如login,playback,getLoadingText...

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}
	
	private static ArrayList<ArrayList<CmdEnumClass>> __valuesList;

	public static void init(Class clz)
	{
		Class[] clzs = new Class[]{clz};
		String[] namePrefixs = new String[]{""};//本类中所有命令字的前缀
		init(clzs, namePrefixs);//逐一初始化各类的命令集合
	}
	
	public static void init(Class[] clzs, String[] namePrefixs)
	{
		try
		{		
			__valuesList = new ArrayList<ArrayList<CmdEnumClass>>();
			for (int i=0; i<clzs.length; i++)
			{
				Class clz = clzs[i];//解析Cmd
				// namePrefixs needs at least as many entries as clzs; a prefix of length n cuts
				// the first n characters of every name, e.g. prefix "CMD_" turns "CMD_login" into
				// "login".
				int prefixLen = namePrefixs[i].length();			
				ArrayList<CmdEnumClass> values = new ArrayList<CmdEnumClass>();
				__valuesList.add(values);
	
				Field _values = clz.getDeclaredField("__values");//Cmd各个值的列表
				_values.setAccessible(true);//否则取私有字段拿不到数据
				Field _value = clz.getDeclaredField("__value");
				_value.setAccessible(true);
				Field __T = clz.getDeclaredField("__T");
				__T.setAccessible(true);
	
				// get(null) requires __values to be static; if a class lacks one of the three
				// fields the exception is only printed and the remaining classes are skipped,
				// keeping tables already filled.
				Object list = _values.get(null);//读取系列变量
				int len = Array.getLength(list);//Cmd个数
				for (int j=0; j<len; j++)
				{
					Object enumObj = Array.get(list, j);//取值
					int val = _value.getInt(enumObj);//取得数值型命令字
					String name = (String)__T.get(enumObj);//取得字符串型命令字
					
					if(prefixLen > 0)
						name = name.substring(prefixLen);//去掉命令字的前缀
					
					CmdEnumClass cmdClz = new CmdEnumClass(val, name);
					values.add(cmdClz);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	//将数字命令字转换报文命令字
	public static CmdEnumClass convert(int intCmd)
	{
		if(__valuesList != null)
		{
			// Linear scan in class order, then element order, so with duplicate codes the first
			// match wins.
			for (int i=0; i<__valuesList.size(); i++)
			{
				for (CmdEnumClass cmd : __valuesList.get(i))
					if(cmd.value() == intCmd)
						return cmd;
			}
		}
		return null;
	}
	
	//将命令字字符串转换报文命令字
	public static CmdEnumClass convert(String strCmd )
	{
		if(__valuesList != null) 
		{
			for (int i=0; i<__valuesList.size(); i++)
			{
				for (CmdEnumClass cmd : __valuesList.get(i))
					if(cmd.toString().equals(strCmd))
						return cmd;
			}
		}
		return null;
	}

	private CmdEnumClass(int val, String name)
	{
		__T = name;
		__value = val;
	}
}
