<%@ page contentType="text/html;charset=UTF-8" %>
<%-- 流程设计器（designerflow 的 designer 结果）：流程的活动与流转（wfActivity_getActORTranDataByWfId），
     活动的位置与大小可改，经 wfActivity_saveActImgPositionData 保存 --%>
<%! static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>流程设计器</title></head>
<body>
<h1>流程设计器</h1>
<p>流程ID：<span id="workflowid"><%= esc(request.getParameter("workflowid")) %></span></p>
<p>流程编码：<span id="flowCode"><%= esc(request.getParameter("flowCode")) %></span></p>
<h2>活动</h2>
<table id="activities" border="1">
<tr><th>名称</th><th>X</th><th>Y</th><th>宽</th><th>高</th></tr>
</table>
<p><button id="save">保存位置</button> <span id="message"></span></p>
<h2>流转</h2>
<table id="trans" border="1">
<tr><th>名称</th><th>从</th><th>到</th></tr>
</table>
<script>
var base = "<%= request.getContextPath() %>";
var wfId = document.getElementById("workflowid").textContent;
var fields = ["imgX", "imgY", "imgWeight", "imgHight"];
function post(action, params) {
	return fetch(base + "/" + action, { method: "POST", body: new URLSearchParams(params) }).then(function (r) { return r.json(); });
}
function row(table, cells) {
	var tr = document.getElementById(table).insertRow();
	cells.forEach(function (cell) {
		tr.insertCell().appendChild(typeof cell === "string" ? document.createTextNode(cell) : cell);
	});
	return tr;
}
post("wfActivity_getActORTranDataByWfId.action", { wfId: wfId }).then(function (graph) {
	var names = {};
	graph.activity.forEach(function (act) {
		names[act.activityId] = act.activityName;
		row("activities", [act.activityName].concat(fields.map(function (field) {
			var input = document.createElement("input");
			input.name = field;
			input.value = act[field] == null ? "" : act[field];
			return input;
		}))).dataset.activityId = act.activityId;
	});
	graph.activityTran.forEach(function (tran) {
		row("trans", [tran.tranName || "", names[tran.tranActFrom || tran.tranCurrAct] || "", names[tran.tranActTo] || ""]);
	});
});
document.getElementById("save").onclick = function () {
	var list = [];
	document.querySelectorAll("#activities tr[data-activity-id]").forEach(function (tr) {
		var act = { activityId: tr.dataset.activityId };
		fields.forEach(function (field) {
			act[field] = Number(tr.querySelector("input[name=" + field + "]").value);
		});
		list.push(act);
	});
	post("wfActivity_saveActImgPositionData.action", { actLocationJson: JSON.stringify(list) }).then(function (answer) {
		document.getElementById("message").textContent = answer.success ? "已保存" : "保存失败";
	});
};
</script>
</body>
</html>
