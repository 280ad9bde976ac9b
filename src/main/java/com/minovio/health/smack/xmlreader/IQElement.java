/*
 * Maps the id, to, type, from and xmlns attributes of a parsed stanza onto the inherited attribute
 * map. parse fills those five attributes first and then calls parseChild, a no-op hook that
 * subclasses can override to read child content.
 */
package com.minovio.health.smack.xmlreader;

import com.heaven7.weixun.xmpp.XmlElement;

import app.xmpp.ResponseHandler;
import xml.XmlBuilder;

public class IQElement extends XmlElement {
	
	/**
	 * Copies the five header attributes, passing an empty string as the second argument of each
	 * getAttribute call, then hands the same parser to parseChild; it returns true on every path.
	 */
	public boolean parse(ResponseHandler.MessageResult parser)
	{
		setId(parser.getAttribute("id", ""));
		setTo(parser.getAttribute("to", ""));
		setType(parser.getAttribute("type", ""));
		setFrom(parser.getAttribute("from", ""));
		setXmlns(parser.getAttribute("xmlns", ""));
		
		// Runs after the attributes are set, so an override can already read them through the
		// getters.
		parseChild(parser);

		return true;
	}

	// Hook for subclasses that read child elements
	protected void parseChild(ResponseHandler.MessageResult parser)
	{
		
	}

	// Hook for subclasses that write extra content
	protected void writeExtras(XmlBuilder builder)
	{ 
	}

	public void write(XmlBuilder writer)
	{
		throw null;
    } 

	public String getId()
	{
		// Each getter reads back what the matching setter stored with addAttribute under the same
		// key, cast to String.
		return (String) getAttributeMap().get("id");
	}

	public void setId(String id)
	{
		addAttribute("id", id);
	}

	public String getTo()
	{
		return (String) getAttributeMap().get("to");
	}

	public void setTo(String to)
	{
		addAttribute("to", to);
	}

	public String getType()
	{
		return (String) getAttributeMap().get("type");
	}

	public void setType(String type)
	{
		addAttribute("type", type);
	}

	public String getFrom()
	{
		return (String) getAttributeMap().get("from");
	}

	public void setFrom(String from)
	{
		addAttribute("from", from);
	}
	
	public String getXmlns()
	{
		return (String) getAttributeMap().get("xmlns");
	}

	public void setXmlns(String xmlns)
	{
		addAttribute("xmlns", xmlns);
	}
	
	public void setOther(String othereurl)
	{
		addAttribute("other", othereurl);
	}
}
