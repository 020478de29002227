/*
 * Extends JCommonService and adds no members or behavior.
 */
package com.sobot.chat.jg;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {
}
