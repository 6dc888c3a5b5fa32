/*
 * Wraps a ReminderViewModel as a zero-argument callback that, when asked for its value, runs the
 * view model's listener if one is set and returns Unit; the type only picks between two branches
 * that act alike.
 */
package app.focus.viewmodel;

import app.themes.contract.ThemeValueProvider;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ActionHandler extends Lambda implements ThemeValueProvider {
    public final int type;
    public final ReminderViewModel owner;

    public ActionHandler(ReminderViewModel owner, int type) {
        super(0);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object provideValue() {
        switch (type) {
            case 0:
                // The listener is read from the owner on each call, so whichever one is set or
                // cleared after construction is what runs.
                Function0 sVar = this.owner.listener;
                if (sVar != null) sVar.invoke();
                return Unit.INSTANCE;
            default:
                Function0 sVar2 = this.owner.listener;
                if (sVar2 != null) sVar2.invoke();
                return Unit.INSTANCE;
        }
    }
}
