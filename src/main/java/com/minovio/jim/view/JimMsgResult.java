package com.minovio.jim.view;

import com.minovio.jim.JimMsgBean;

import java.util.List;

/**
 * data of the chat history answer: the stored IM messages of one conversation.
 */
public class JimMsgResult {
    public List<JimMsgBean> list;
}
