/*
 * Slides a row of full-width panels left or right with paired translate animations, keeping all
 * its state in a _slidingdata value owned by the caller. The caller fills Panels before
 * _initialize, which builds the animations and shows only currentPanel. _slide moves currentPanel
 * with wrap-around, shows the outgoing and incoming panels and starts both animations, and
 * _onanimationend leaves only the current one visible.
 */
package fgs.meteo_italia;


import anywheresoftware.b4a.BA;

public class slidingpanels {
private static slidingpanels mostCurrent = new slidingpanels();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Panels in display order, indexed by currentPanel; Initialize leaves every array empty.
 */
public static class _slidingdata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper[] Panels;
public anywheresoftware.b4a.objects.AnimationWrapper[] LeftAnimations;
public anywheresoftware.b4a.objects.AnimationWrapper[] RightAnimations;
public int currentPanel;
public int targetPanel;
public void Initialize() {
IsInitialized = true;
Panels = new anywheresoftware.b4a.objects.PanelWrapper[0];
LeftAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[0];
RightAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[0];
currentPanel = 0;
targetPanel = 0;
}
}
public static String  _initialize(anywheresoftware.b4a.BA _ba,fgs.meteo_italia.slidingpanels._slidingdata _sd,int _duration) throws Exception{
int _width = 0;
int _i = 0;
// Moves span the full screen width in pixels, so a panel leaves the screen completely.
_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba);
// In each pair index 0 moves the outgoing panel and index 1 the incoming one.
_sd.LeftAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[(int) (2)];
_sd.RightAnimations = new anywheresoftware.b4a.objects.AnimationWrapper[(int) (2)];
{
final int step4 = 1;
final int limit4 = (int) (1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_sd.LeftAnimations[_i] = new anywheresoftware.b4a.objects.AnimationWrapper();
_sd.RightAnimations[_i] = new anywheresoftware.b4a.objects.AnimationWrapper();
 }
};
// to the left: the current panel goes out on the left, the next one comes in from the right
_sd.LeftAnimations[(int) (0)].InitializeTranslate(_ba,"Animation1",(float) (0),(float) (0),(float) (-_width),(float) (0));
_sd.LeftAnimations[(int) (1)].InitializeTranslate(_ba,"Animation1",(float) (_width),(float) (0),(float) (0),(float) (0));
// to the right: the current panel goes out on the right, the previous one comes in from the left
_sd.RightAnimations[(int) (0)].InitializeTranslate(_ba,"Animation1",(float) (0),(float) (0),(float) (_width),(float) (0));
_sd.RightAnimations[(int) (1)].InitializeTranslate(_ba,"Animation1",(float) (-_width),(float) (0),(float) (0),(float) (0));
{
final int step12 = 1;
final int limit12 = (int) (1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_sd.LeftAnimations[_i].setDuration((long) (_duration));
_sd.RightAnimations[_i].setDuration((long) (_duration));
 }
};
// Shows only currentPanel at the start; while Panels is still empty the loop does nothing.
_onanimationend(_ba,_sd);
return "";
}
/**
 * Expects at least one panel; toright true advances to the next index and uses LeftAnimations,
 * since the panels move leftwards.
 */
public static String  _slide(anywheresoftware.b4a.BA _ba,fgs.meteo_italia.slidingpanels._slidingdata _sd,boolean _toright) throws Exception{
int _previous = 0;
int _i = 0;
anywheresoftware.b4a.objects.AnimationWrapper[] _animations = null;
_previous = _sd.currentPanel;
// both ends wrap around
if (_toright) { 
// Example: with three panels, current 2 going right gives 0, and current 0 going left gives 2.
_sd.currentPanel = (int) (_sd.currentPanel+1);
if (_sd.currentPanel>_sd.Panels.length-1) { 
_sd.currentPanel = (int) (0);};
_animations = _sd.LeftAnimations;
 }else {
_sd.currentPanel = (int) (_sd.currentPanel-1);
if (_sd.currentPanel<0) { 
_sd.currentPanel = (int) (_sd.Panels.length-1);};
_animations = _sd.RightAnimations;
 };
{
final int step13 = 1;
final int limit13 = (int) (_sd.Panels.length-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
// Only the two panels in the move stay visible while the animations run.
_sd.Panels[_i].setVisible(_i==_previous || _i==_sd.currentPanel);
 }
};
// With a single panel the index wraps onto itself, so only the incoming animation runs.
if (_previous>=0 && _previous<_sd.Panels.length && _previous!=_sd.currentPanel) { 
_animations[(int) (0)].Start((android.view.View)(_sd.Panels[_previous].getObject()));
 };
_animations[(int) (1)].Start((android.view.View)(_sd.Panels[_sd.currentPanel].getObject()));
return "";
}
public static String  _onanimationend(anywheresoftware.b4a.BA _ba,fgs.meteo_italia.slidingpanels._slidingdata _sd) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_sd.Panels.length-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// Hides every panel but the current one, including the one a slide moved out.
_sd.Panels[_i].setVisible(_i==_sd.currentPanel);
 }
};
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
