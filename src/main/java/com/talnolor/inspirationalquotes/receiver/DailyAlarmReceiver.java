/*
 * On each broadcast, loads every quote synchronously, picks one uniformly at random and shows its
 * text in a notification that carries the quote's id.
 */
package com.talnolor.inspirationalquotes.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Random;

import app.quotes.model.Quote;
import app.quotes.repository.QuoteRepository;
import app.reminder.NotificationHelper;

public final class DailyAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        List<Quote> quotes = new QuoteRepository((Application) context.getApplicationContext()).fetchAllQuotes();
        // An empty table makes nextInt(0) throw IllegalArgumentException.
        Quote quote = quotes.get(new Random().nextInt(quotes.size()));
        new NotificationHelper(context).showQuoteNotification(quote.content, quote.id);
    }
}
