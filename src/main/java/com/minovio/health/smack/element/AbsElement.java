/*
 * XMPP extension element written as a wrapper tag with a namespace, holding one child element per
 * map entry, with optional extra XML appended after the wrapper closes. The constructor sets name,
 * namespace and map, and toXML reads them every time it is called.
 */
package com.minovio.health.smack.element;

import android.text.TextUtils;

import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class AbsElement implements ExtensionElement {
	private Map<String, String> mMap;// 节点内容
	/**
	 * These defaults are always replaced by the only constructor.
	 */
	public String NameSpace = "user:extension:info";// 构造 命名空间
	public String ElementName = "userInfo";// 构造 子节点名称
	// 追加
	private CharSequence addele = "";

	/**
	 * Replaces any earlier extra content instead of adding to it.
	 */
	public void addElement(CharSequence addele) {
		this.addele = addele;
	}

	public CharSequence getAddele() {
		return addele;
	}

	@Override
	public String getElementName() {
		return ElementName;
	}

	@Override
	public String getNamespace() {
		return NameSpace;
	}

	/**
	 * With map {"name":"a"} and the default names the result is <userInfo
	 * xmlns="user:extension:info"><name>a</name></userInfo>.
	 */
	@Override
	public CharSequence toXML() {
		XmlStringBuilder buf = new XmlStringBuilder();
		buf.halfOpenElement(ElementName);
		buf.attribute("xmlns", NameSpace);
		buf.rightAngleBracket();
		if (mMap != null) {
			for (String key : mMap.keySet()) {
				// Null values are left out instead of being written as empty children.
				if (mMap.get(key) != null)
					buf.element(key, mMap.get(key));
			}
		}
		buf.closeElement(ElementName);
		// The extra content goes after the closing tag, so it becomes a sibling of this element,
		// not a child; isEmpty also covers null.
		if (!TextUtils.isEmpty(getAddele())) {
			buf.append(addele);
		}
		return buf;
	}

	/**
	 * @param nameSpace
	 *            NameSpace 命名空间
	 * @param elementName
	 *            ElementName 节点名称
	 * @param mMap
	 *            节点内容
	 */
	public AbsElement(String nameSpace, String elementName,
			Map<String, String> mMap) {
		super();
		NameSpace = nameSpace;
		ElementName = elementName;
		this.mMap = mMap;
	}

}
