/*
 * Single callback that takes a List of GuessLikeBean; no failure method is declared.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.GuessLikeBean;

import java.util.List;

public interface GuessLikView {
    void successGuessLik(List<GuessLikeBean> guessLikeBeans);
}
