/*
 * XMPP extension element whose map entries become attributes on a single tag, with optional raw
 * content placed between its opening and closing tags. Callers set the element name, namespace,
 * attribute map and content through setters before calling toXML, as PullMessageInfo.toElement
 * does.
 */
package com.minovio.health.smack.element;

import android.text.TextUtils;

import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class IQElement implements ExtensionElement {
	private Map<String, String> mMap;// 节点属性 可以添加多个属性
	private Map<String, String> ArgsmMap;
	/**
	 * Left empty by default, so no xmlns attribute is written unless a namespace is set.
	 */
	public String NameSpace = "";// 构造 命名空间 可省略
	public String ElementName = "";// 构造 子节点名称
	// 追加
	private CharSequence addele = "";

	public CharSequence getAddele() {
		return addele;
	}

	public Map<String, String> getArgsmMap() {
		return ArgsmMap;
	}

	@Override
	public String getElementName() {
		return ElementName;
	}

	public String getNameSpace() {
		return NameSpace;
	}

	@Override
	public String getNamespace() {
		return NameSpace;
	}

	public Map<String, String> getmMap() {
		return mMap;
	}

	public void setAddele(CharSequence addele) {
		this.addele = addele;
	}

	public void setArgsmMap(Map<String, String> argsmMap) {
		ArgsmMap = argsmMap;
	}

	public void setElementName(String elementName) {
		ElementName = elementName;
	}

	public void setNameSpace(String nameSpace) {
		NameSpace = nameSpace;
	}

	public void setmMap(Map<String, String> mMap) {
		this.mMap = mMap;
	}

	@Override
	public CharSequence toXML() {
		XmlStringBuilder buf = new XmlStringBuilder();
		// Nothing but attributes may be written between here and rightAngleBracket, or the tag is
		// malformed.
		buf.halfOpenElement(ElementName);

		if (!TextUtils.isEmpty(NameSpace)) {
			buf.attribute("xmlns", NameSpace);
		}
		// Null values are skipped, so their keys are missing from the output.
		if (mMap != null) {
			for (String key : mMap.keySet()) {
				if (mMap.get(key) != null)
					buf.attribute(key, mMap.get(key));
			}
		}

		buf.rightAngleBracket();

		// Unlike AbsElement, the extra content sits inside this element, for example name "a", map
		// {"k":"v"} and content "<x/>" give <a k="v"><x/></a>.
		if (!TextUtils.isEmpty(getAddele())) {
			buf.append(addele);
		}
		buf.closeElement(ElementName);
		return buf;
	}

}
