/*
 * Adds animated expand and collapse to an ExpandableListView. The list decides whether a group
 * should animate and marks it in the adapter's per-group InfoGrupo. While a group is marked, the
 * adapter reports a placeholder view type and a shortened child count. getChildView then returns a
 * VistaFalsa that draws the measured real children, while an Animation steps its height between 0
 * and their total. When the animation ends the mark is cleared and the adapter notifies, so the
 * real children come back; on collapse the group is also collapsed at that point.
 */
package com.bravilio.presentacion.view.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView que expande y colapsa sus grupos con animación.
 * Basado en AnimatedExpandableListView de idunnololz (licencia Apache 2.0): mientras un grupo se anima,
 * sus hijos se dibujan en una vista falsa cuya altura crece o decrece.
 */
public class ListViewExpandible extends ExpandableListView {

    /**
     * Duration in milliseconds, used for both expanding and collapsing.
     */
    private static final int DURACION_ANIMACION = 300;

    /**
     * Same object as the superclass adapter, kept with its own type to reach the animation state.
     * It stays null until setAdapter is called.
     */
    private AnimatedExpandableListAdapter adapter;

    public ListViewExpandible(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Throws ClassCastException for any adapter that does not extend
        // AnimatedExpandableListAdapter.
        this.adapter = (AnimatedExpandableListAdapter) adapter;
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        // The last group skips the fake view and uses the platform expandGroup with its animate
        // flag.
        if (groupPosition == adapter.getGroupCount() - 1) {
            return expandGroup(groupPosition, true);
        }
        View vistaDelGrupo = obtenerVistaDelGrupo(groupPosition);
        // If the group row already reaches the list's bottom edge, its children would appear
        // off-screen, so the group expands at once and any stored height is reset. If the row is
        // not attached, the code falls through to the animated path.
        if (vistaDelGrupo != null && vistaDelGrupo.getBottom() >= getBottom()) {
            adapter.obtenerInfo(groupPosition).alturaFalsa = -1;
            return expandGroup(groupPosition);
        }
        // The mark is set before expandGroup, so the relayout that follows already builds the fake
        // view.
        adapter.iniciarAnimacion(groupPosition, 0, true);
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        // posicionPlana is -1 when the group has no row in the flat list; in that case the
        // direct-collapse check is skipped.
        int posicionPlana = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        if (posicionPlana != -1) {
            View vistaDelGrupo = obtenerVistaDelGrupo(groupPosition);
            // A group row that is off-screen or at the bottom edge has no visible children to
            // animate, so it collapses immediately.
            if (vistaDelGrupo == null || vistaDelGrupo.getBottom() >= getBottom()) {
                return collapseGroup(groupPosition);
            }
        }
        // Children above the first visible row need not be drawn. If that row is a child of this
        // group, the animation starts from it. Example: when the first visible row is child 3 of
        // the group, primerHijo is 3; otherwise it is 0.
        long posicionEmpaquetada = getExpandableListPosition(getFirstVisiblePosition());
        int primerHijo = getPackedPositionChild(posicionEmpaquetada);
        if (primerHijo == -1 || getPackedPositionGroup(posicionEmpaquetada) != groupPosition) {
            primerHijo = 0;
        }
        adapter.iniciarAnimacion(groupPosition, primerHijo, false);
        // Forces the list to rebind its rows, so getChildView builds the fake view that runs the
        // collapse.
        adapter.notifyDataSetChanged();
        // Still true at this point, because collapseGroup runs only in the animation's end
        // callback.
        return isGroupExpanded(groupPosition);
    }

    private View obtenerVistaDelGrupo(int groupPosition) {
        // Converts the flat position into an index among attached rows. Example: flat 7 with first
        // visible 5 gives getChildAt(2). A negative or too-large index means the row is not shown,
        // and null is returned.
        int indice = getFlatListPosition(getPackedPositionForGroup(groupPosition)) - getFirstVisiblePosition();
        return indice >= 0 && indice < getChildCount() ? getChildAt(indice) : null;
    }

    /**
     * Animation state of one group, created lazily on first lookup.
     */
    private static class InfoGrupo {
        boolean animando;
        boolean expandiendo;
        int primerHijo;
        /**
         * Current fake-view height during an animation; -1 means no height is recorded, so a
         * collapse measures anew.
         */
        int alturaFalsa = -1;
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Keyed by group position; the shown code only adds entries and never removes them.
         */
        private final SparseArray<InfoGrupo> infoGrupos = new SparseArray<>();

        /**
         * Subclasses supply real children through these two methods, because getChildView and
         * getChildrenCount are final here.
         */
        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        private InfoGrupo obtenerInfo(int groupPosition) {
            InfoGrupo info = infoGrupos.get(groupPosition);
            if (info == null) {
                info = new InfoGrupo();
                infoGrupos.put(groupPosition, info);
            }
            return info;
        }

        private void iniciarAnimacion(int groupPosition, int primerHijo, boolean expandiendo) {
            InfoGrupo info = obtenerInfo(groupPosition);
            info.animando = true;
            info.primerHijo = primerHijo;
            info.expandiendo = expandiendo;
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            // Two view types stop the list from recycling a real child into the fake-view slot or
            // the reverse: type 0 while animating, 1 otherwise.
            return obtenerInfo(groupPosition).animando ? 0 : 1;
        }

        @Override
        public final int getChildTypeCount() {
            return 2;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            InfoGrupo info = obtenerInfo(groupPosition);
            // While animating, the list sees primerHijo + 1 children: zero-height placeholders
            // before primerHijo, plus one fake view standing in for all the rest. Example:
            // primerHijo 3 gives 4 rows.
            return info.animando ? info.primerHijo + 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            InfoGrupo info = obtenerInfo(groupPosition);
            if (!info.animando) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            // A recycled convertView is reused only if it is already a VistaFalsa; a new one
            // starts at height 0.
            if (!(convertView instanceof VistaFalsa)) {
                convertView = new VistaFalsa(parent.getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
            // Positions before primerHijo stay in place so the rows keep their positions, but they
            // get zero height.
            if (childPosition < info.primerHijo) {
                convertView.getLayoutParams().height = 0;
                return convertView;
            }
            ExpandableListView listView = (ExpandableListView) parent;
            VistaFalsa vistaFalsa = (VistaFalsa) convertView;
            // Cleared on each call, because the same fake view may be bound again during layout.
            vistaFalsa.vistas.clear();
            // Width is fixed to the list's width and height is left unconstrained, so each child
            // reports its natural height.
            int anchoSpec = MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY);
            int altoSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int alturaTotal = 0;
            int cantidad = getRealChildrenCount(groupPosition);
            for (int i = info.primerHijo; i < cantidad; i++) {
                // convertView is null, so each real child is built fresh and not recycled.
                View hijo = getRealChildView(groupPosition, i, i == cantidad - 1, null, parent);
                hijo.measure(anchoSpec, altoSpec);
                alturaTotal += hijo.getMeasuredHeight();
                vistaFalsa.agregarVista(hijo);
                // Stops once the list height is filled and estimates the rest from the average so
                // far. Example with primerHijo 0, list height 1000 and ten children of 300: the
                // loop stops at i = 3 with 1200, then adds 6 × 300, giving 3000.
                if (alturaTotal >= parent.getHeight()) {
                    alturaTotal += (cantidad - i - 1) * (alturaTotal / (i + 1));
                    break;
                }
            }
            // The tag records which animation already runs on this view: TRUE for expand, FALSE
            // for collapse, null for none. Repeated getChildView calls therefore do not restart
            // it.
            Object estado = vistaFalsa.getTag();
            if (info.expandiendo && !Boolean.TRUE.equals(estado)) {
                animar(vistaFalsa, 0, alturaTotal, info, () -> {
                    info.animando = false;
                    notifyDataSetChanged();
                });
                vistaFalsa.setTag(Boolean.TRUE);
            } else if (!info.expandiendo && !Boolean.FALSE.equals(estado)) {
                // A collapse that interrupts an expansion starts from the height already reached;
                // otherwise it starts from the full measured height.
                if (info.alturaFalsa == -1) {
                    info.alturaFalsa = alturaTotal;
                }
                animar(vistaFalsa, info.alturaFalsa, 0, info, () -> {
                    info.animando = false;
                    // The group really collapses only here, after the fake view reaches zero. The
                    // height reset comes afterwards so the next collapse measures again.
                    listView.collapseGroup(groupPosition);
                    notifyDataSetChanged();
                    info.alturaFalsa = -1;
                });
                vistaFalsa.setTag(Boolean.FALSE);
            }
            return convertView;
        }

        private void animar(VistaFalsa vistaFalsa, int alturaInicial, int alturaFinal, InfoGrupo info, Runnable alTerminar) {
            Animation animacion = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Height is the start plus the range times the capped interpolated time.
                    // Example: 0 to 600 at time 0.5 gives 300. Storing it in info lets a later
                    // collapse read the current height.
                    info.alturaFalsa = alturaInicial + (int) ((alturaFinal - alturaInicial) * Math.min(interpolatedTime, 1f));
                    vistaFalsa.getLayoutParams().height = info.alturaFalsa;
                    vistaFalsa.requestLayout();
                }
            };
            animacion.setDuration(DURACION_ANIMACION);
            animacion.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    alTerminar.run();
                    // The tag is cleared after the callback, so the next binding may start a new
                    // animation.
                    vistaFalsa.setTag(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The start height is applied before startAnimation, so the first frame does not show
            // a stale height.
            vistaFalsa.getLayoutParams().height = alturaInicial;
            vistaFalsa.requestLayout();
            vistaFalsa.startAnimation(animacion);
        }
    }

    /**
     * Dibuja, uno debajo del otro, los hijos del grupo que se anima.
     */
    private static class VistaFalsa extends View {

        /**
         * These views are not attached as children, so this class lays them out and draws them by
         * hand.
         */
        private final List<View> vistas = new ArrayList<>();

        VistaFalsa(Context context) {
            super(context);
        }

        void agregarVista(View vista) {
            // Gives the child its measured height right away; onLayout later lays it out again
            // with the real bounds.
            vista.layout(0, 0, getWidth(), vista.getMeasuredHeight());
            vistas.add(vista);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (View vista : vistas) {
                // Every child is placed at the same top; dispatchDraw stacks them by translating
                // the canvas.
                vista.layout(left, top, left + vista.getMeasuredWidth(), top + vista.getMeasuredHeight());
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Each child is clipped to its own height and drawn, then the canvas moves down by
            // that height. The outer save and restore undo all the translations.
            canvas.save();
            for (View vista : vistas) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth(), vista.getMeasuredHeight());
                vista.draw(canvas);
                canvas.restore();
                canvas.translate(0, vista.getMeasuredHeight());
            }
            canvas.restore();
        }
    }
}
